/*
 * Renders Metal-based themes in a list by their name; any other value, null included, goes to the
 * default renderer unchanged.
 */
package com.jgoodies.lookandfeel.selector;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalTheme;

class ThemeCellRenderer extends DefaultListCellRenderer {

	private ThemeCellRenderer() {
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// PlasticTheme extends MetalTheme in JGoodies Looks, so Plastic themes take the name
		// branch.
		Object presentationText = value instanceof MetalTheme ? ((MetalTheme) value)
				.getName()
				: value;
		return super.getListCellRendererComponent(list, presentationText, index,
				isSelected, cellHasFocus);
	}

	ThemeCellRenderer(PanelAccessMarker marker) {
		this();
	}
}
