/*
 * Sets the captured message on the owner's target, then stamps slot 1, the timestamp that
 * setMessage checks.
 */
package com.jgoodies.app.main.throttle;

class StringUpdateTask implements Runnable {

	private final ThrottledDispatcher owner;
	private final String text;

	StringUpdateTask(ThrottledDispatcher owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public void run() {
		owner.target.setMessage(text);
		owner.stampIndex(1);	}

}
