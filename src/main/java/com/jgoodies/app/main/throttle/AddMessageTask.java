/*
 * Runnable that hands one stored message to the owner's target, then calls the owner's stampIndex
 * with 0.
 */
package com.jgoodies.app.main.throttle;

class AddMessageTask implements Runnable {

	private final ThrottledDispatcher owner;
	private final String s;

	AddMessageTask(ThrottledDispatcher owner, String s) {
		this.owner = owner;
		this.s = s;
	}

	public void run() { owner.target.addMessage(s);
		owner.stampIndex(0);	}

}
