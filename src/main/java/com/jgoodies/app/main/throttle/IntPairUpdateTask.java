package com.jgoodies.app.main.throttle;

class IntPairUpdateTask implements Runnable {

	private final ThrottledDispatcher owner;
	private final int i;
	private final int m;

	IntPairUpdateTask(
		ThrottledDispatcher owner, int i, int m) {
		this.owner = owner;
		this.i = i;
		this.m = m;
	}

	public void run() { owner.target.setProgress(i, m); }

}
