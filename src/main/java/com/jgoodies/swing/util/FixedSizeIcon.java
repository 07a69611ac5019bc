package com.jgoodies.swing.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An <code>Icon</code> with a fixed size.
 * No image data, no painting.
 */
public final class FixedSizeIcon implements Icon {

	private final Dimension size;
	
	public FixedSizeIcon(Dimension size) {
		this.size = size;
	}

	// Querying *********************************************************************
	
	public int getIconHeight() {
		return size.height;
	}
	
	public int getIconWidth() {
		return size.width;
	}
	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Do nothing.
	}
	
}
