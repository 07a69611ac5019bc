/*
 * Runnable carrying a min/max pair captured at creation, which it passes unchanged to the owner's
 * target as progress.
 */
package com.jgoodies.app.main.throttle;

class IntPairUpdateTask implements Runnable {

	private final ThrottledDispatcher owner;
	private final int min;
	private final int max;

	IntPairUpdateTask(
		ThrottledDispatcher owner, int min, int max) {
		this.owner = owner;
		this.min = min;
		this.max = max;
	}

	public void run() { owner.target.setProgress(min, max); }

}
