/*
 * Runnable that forwards a flush to the dispatcher's target sink when the dispatcher posts it.
 */
package com.jgoodies.app.main.throttle;

class FlushTask implements Runnable {

	private final ThrottledDispatcher owner;

	FlushTask(ThrottledDispatcher owner) {
		this.owner = owner;
	}

	public void run() { owner.target.flush(); }

}
