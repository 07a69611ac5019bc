package com.jgoodies.app.main;

import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.tasks.Task;

import java.util.logging.Logger;

public class CommandDispatcher implements Task {

	private final String message;

	public CommandDispatcher(String message) {
		this.message = message;
	}

	/**
	 * Runs the controller step named by the message;
	 * any other message is rejected.
	 */
	public void execute() {
		final AppController controller =
			((MainFrame)AppContext.getFrame()).getController();
		Logger.getLogger(decode("")).info(message);
		if (message.equals(decode(""))) {
			controller.createTaskController();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (message.equals(decode(""))) {
			controller.createSettingsPanel();
			controller.createProductInfoDialog();
			if (!AbstractTreeModel.cancelled) return;
		}
		throw new IllegalStateException(decode("") + this.message);
	}

	// Restores a string hidden by XOR with a repeating five-char key.
	private static String decode(String s) {
		char chars[] = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++)
			chars[i] ^= DISPATCHER_KEYS[i % DISPATCHER_KEYS.length];
		return new String(chars);
	}

	private static final char DISPATCHER_KEYS[] = {'+', 'k', '}', '<', '!'};

}
