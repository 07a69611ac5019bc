/*
 * Delivers a captured count to the owner's target, then stamps slot 2, which the setCount throttle
 * checks.
 */
package com.jgoodies.app.main.throttle;

class IntUpdateTask implements Runnable {

	private final ThrottledDispatcher owner;
	private final int count;

	IntUpdateTask(ThrottledDispatcher owner, int count) {
		this.owner = owner;
		this.count = count;
	}

	public void run() { owner.target.setCount(count);
		owner.stampIndex(2);	}

}
