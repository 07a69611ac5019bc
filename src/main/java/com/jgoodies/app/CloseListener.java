package com.jgoodies.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens for window closing and forwards it to the dialog's
 * {@code onWindowClosing()} method.
 * 
 */
final class CloseListener extends WindowAdapter {

	private final StandardDialog dialog;


	CloseListener(StandardDialog dialog) {
		this.dialog = dialog;
	}


	public void windowClosing(WindowEvent e) {
		dialog.onWindowClosing();
	}
}
