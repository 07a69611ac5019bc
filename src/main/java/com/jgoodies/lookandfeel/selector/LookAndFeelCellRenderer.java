/*
 * Renders a list entry holding a look configuration as the name of its look and feel, leaving the
 * rest to the default list renderer.
 */
package com.jgoodies.lookandfeel.selector;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class LookAndFeelCellRenderer extends
		DefaultListCellRenderer {

	private LookAndFeelCellRenderer() {
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Entries must be LookConfiguration objects with a look and feel; others throw
		// ClassCastException, and a null entry throws NullPointerException.
		com.jgoodies.a.d.LookConfiguration configuration = (com.jgoodies.a.d.LookConfiguration) value;
		String presentationText = configuration.getLookAndFeel().getName();
		return super.getListCellRendererComponent(list, presentationText, index,
				isSelected, cellHasFocus);
	}

	LookAndFeelCellRenderer(PanelAccessMarker marker) {
		this();
	}
}
