package com.jgoodies.app.main.throttle;

class IntUpdateTask implements Runnable {

	private final ThrottledDispatcher owner;
	private final int i;

	IntUpdateTask(ThrottledDispatcher owner, int i) {
		this.owner = owner;
		this.i = i;
	}

	public void run() { owner.target.setCount(i);
		owner.stampIndex(2);	}

}
