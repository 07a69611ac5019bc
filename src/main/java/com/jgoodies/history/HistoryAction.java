/*
 * Single Action class used for back, forward and commit. actionPerformed works out its role by
 * comparing itself by identity with the owner's three actions. It takes a value from the owner's
 * History or from the owner's current value and passes it to the owner's addToHistory, which
 * refills the menus, updates the actions and fires a change. The command string is used only in
 * the warning.
 */
package com.jgoodies.history;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Controls the navigation through the historic values.
 */
final class HistoryAction extends AbstractAction {
	
	private final HistoryActions owner;
	private final String command;

	private HistoryAction(HistoryActions owner, String command) {
		this.owner   = owner;
		this.command = command;
		// Every instance starts disabled; HistoryActions.updateActions enables it later.
		setEnabled(false);
	}

	
	// Action Implementation *********************************************
	
	public void actionPerformed(ActionEvent e) {
        boolean old$breakAfterFirst = HistoryActions.breakAfterFirst;
		Object value;
        
		if (this == owner.getBackAction()) {
			// back() has already moved the cursor, so the returned value equals the new current
			// entry. History.add then makes no change, but addToHistory still rebuilds the menus
			// and labels. A null result, which comes from not being able to go back, is ignored by
			// addToHistory.
			value = HistoryActions.accessHistory(owner).back();
            if (!old$breakAfterFirst) {
                HistoryActions.accessAddToHistory(owner, value);
                return;
            }
        }
		if (this == owner.getForwardAction()) {
			value =	HistoryActions.accessHistory(owner).forward();
            if (!old$breakAfterFirst) {
                HistoryActions.accessAddToHistory(owner, value);
                return;
            }
		}
		if (this == owner.getCommitAction()) {
			// Commit pushes the value being edited into the history; a null value is ignored by
			// addToHistory.
			value = HistoryActions.accessCurrentValue(owner);
            if (!old$breakAfterFirst) {
                HistoryActions.accessAddToHistory(owner, value);
                return;
            }
		}
		
		// Logs a warning that includes the command string.
		Logger.getLogger(decode(""))
			  .warning(decode("") + command);

	}

	/**
	 * The marker is ignored; it only gives HistoryActions a way to reach the private constructor.
	 */
	HistoryAction(HistoryActions owner, String command, ConstructorMarker marker) {
		this(owner, command);
	}

	// Decodes an obfuscated string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 111;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 116;
					break;
				case 3:
					key = 83;
					break;
				default:
					key = 6;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
