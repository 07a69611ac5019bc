/*
 * Runnable that shows the tips dialog through the given controller when the event queue runs it.
 */
package com.jgoodies.app.main;

class OpenHelpTask implements Runnable {

	private final AppController controller;

	OpenHelpTask(AppController controller) {
		this.controller = controller;
	}

	public void run() { controller.showTips(); }

}
