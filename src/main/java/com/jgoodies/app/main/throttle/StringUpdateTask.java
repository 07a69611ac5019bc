package com.jgoodies.app.main.throttle;

class StringUpdateTask implements Runnable {

	private final ThrottledDispatcher owner;
	private final String s;

	StringUpdateTask(ThrottledDispatcher owner, String s) {
		this.owner = owner;
		this.s = s;
	}

	public void run() {
		owner.target.setMessage(s);
		owner.stampIndex(1);	}

}
