/*
 * Maps a dialog button press to one StandardDialog operation by matching the command fixed at
 * construction against decoded constants.
 */
package com.jgoodies.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action for the dialog's buttons that dispatches on its command.
 *
 */
final class DialogAction extends AbstractAction {
	
	private final StandardDialog dialog; 
	private final String command;
	

	DialogAction(StandardDialog dialog, String command, String name) {
		super(name);
		this.dialog = dialog;
		this.command = command;
	}

	
	/**
	 * Calls the dialog method whose constant equals the command: applyAndClose, apply, okAndClose,
	 * cancelAndClose or reset. A command matching none reaches the IllegalStateException, whose
	 * message ends with the command.
	 */
	public void actionPerformed(ActionEvent e) {
		boolean debugEnabled = StandardDialog.debugEnabled;
		if (command.equals(decode(""))) {
			dialog.applyAndClose();
			if (!debugEnabled) {
				return;
			}
		}
		if (command.equals(decode(""))) {
			dialog.apply();
			if (!debugEnabled) {
				return;
			}
		}
		if (command.equals(decode(""))) {
			dialog.okAndClose();
			if (!debugEnabled) {
				return;
			}
		}
		if (command.equals(decode(""))) {
			dialog.cancelAndClose();
			if (!debugEnabled) {
				return;
			}
		}
		if (command.equals(decode(""))) {
			dialog.reset();
			if (!debugEnabled) {
				return;
			}
		}
		throw new IllegalStateException(decode("") + command);
	}
	
	
	public String toString() {
		return super.toString() + decode("") + command;
	}
	
	/**
	 * XORs each character with one of five masks picked by its index modulo 5, so the masks repeat
	 * every five characters and applying it twice returns the input.
	 */
	private static String decode(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			char coded = chars[i];
			int mask;
			switch (i % 5) {
				case 0 : mask = 13; break; 
				case 1 : mask = 31; break; 
				case 2 : mask = 100; break;
				case 3 : mask = 73; break;
				case 4 : mask = 30; break; 
				default: mask = 74;
			}		
			chars[i] = (char) (coded ^ mask);
		}		
		return new String(chars);
	}	
}
