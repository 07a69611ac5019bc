package com.jgoodies.f.ui;

import javax.swing.JTextArea;

/**
 * A non-editable, non-opaque text area used by the component factory.
 */
class ReadOnlyTextArea extends JTextArea {

	ReadOnlyTextArea(String text) {
		super(text);
		setEditable(false);
		setOpaque(false);
	}

}
