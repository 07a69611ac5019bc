/*
 * Runnable that forwards a reset to the owner's target sink.
 */
package com.jgoodies.app.main.throttle;

class ResetTask implements Runnable {

	private final ThrottledDispatcher owner;

	ResetTask(ThrottledDispatcher owner) {
		this.owner = owner;
	}

	public void run() { owner.target.reset(); }

}
