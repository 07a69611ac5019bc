/*
 * Turns a menu command string into a call on the application controller, print setup, help or
 * application exit by comparing it in turn against decoded constants. After a branch runs, the
 * method returns unless the shared cancelled flag is set, in which case the later comparisons
 * still run. A command that matches none ends in a warning log entry.
 */
package com.jgoodies.app.main;

import com.jgoodies.help.HelpManager;
import com.jgoodies.printing.PrintSupport;
import com.jgoodies.app.lifecycle.AppContext;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

final class MenuCommandAction extends AbstractAction {

	private final AppController controller;
	private final String command;

	private MenuCommandAction(AppController controller, String command) {
		this.controller = controller;
		this.command = command;
	}

	MenuCommandAction(AppController controller, String command, EmptyMarker marker) {
		this(controller, command);
	}

	/**
	 * Dispatches the action command to the matching step;
	 * unknown commands are logged as a warning.
	 */
	public void actionPerformed(ActionEvent e) {
		if (command.equals(decode(""))) {
			controller.startAnalysis();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.onClosing();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.onReset();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			PrintSupport.showPageSetup();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			// The flush goes through the main frame obtained from AppActions, not through the
			// controller held here.
			AppActions.getMainFrame().flush();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.showSettingsDialog();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			AppContext.exitApplication();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.copyPath();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.openParent();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.addFavorite();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.onLoad();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			HelpManager.showNavigator();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.showTips();
			if (!AbstractTreeModel.cancelled) return;
		}
		if (command.equals(decode(""))) {
			controller.showProductInfo();
			if (!AbstractTreeModel.cancelled) return;
		}
		// Reached by unmatched commands. The logger name and the message prefix are both decoded,
		// and the raw command is appended.
		Logger.getLogger(decode("")).warning(decode("") + command);
	}

	// Restores a string hidden by XOR with a repeating five-char key.
	private static String decode(String s) {
		char chars[] = s.toCharArray();
		// Character i is paired with key i % 5, so index 7 uses the third key. XOR with the same
		// key twice restores the input.
		for (int i = 0, n = chars.length; i < n; i++)
			chars[i] ^= MENU_KEYS[i % MENU_KEYS.length];
		return new String(chars);
	}

	private static final char MENU_KEYS[] = {'9', '4', '$', '"', 'V'};

}
