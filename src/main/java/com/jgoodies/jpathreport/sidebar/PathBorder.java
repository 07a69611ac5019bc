/*
 * Paints a one-pixel frame around a component. The top and left edges use one UIManager color, the
 * bottom and right edges a border color, and the corner pixels a third color, with translucent
 * shadow and highlight dots near the top corners. The no-argument constructor is private, so other
 * classes in the package create the border through the constructor that takes an AccessTag.
 */
package com.jgoodies.jpathreport.sidebar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.jgoodies.core.beans.PrintState;

/**
 * A one-pixel border with shaded corners.
 */
class PathBorder extends AbstractBorder {
	
	/**
	 * Alpha 64 of 255 makes this white at about one quarter opacity. The shadow below uses alpha
	 * 32, about one eighth.
	 */
	private static final Color highlight = new Color(255, 255, 255, 64);
	private static final Color shadow = new Color(0, 0, 0, 32);
	
	private PathBorder() {
	}
	
	public Insets getBorderInsets(Component c) {
		// Matches the one-pixel line drawn on each side.
		return new Insets(1, 1, 1, 1);
	}
	
	private Color getBorderColor() {
		// Falls back to a second UI default if the first one is missing.
		Color color = UIManager.getColor(xorString(""));		
		return color != null ? color 
				: UIManager.getColor(xorString(""));
	}
	
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	    int breakFlag = PathViewer.breakFlag;
		Graphics2D g2 = (Graphics2D) g;
		
		int w = width;
		int h = height;
		
		// Moves the origin to the border's corner so all drawing below uses 0-based coordinates.
		// The translate back at the end restores the Graphics for whatever paints after the
		// border.
		g2.translate(x, y);
		
		Color borderColor = getBorderColor();

	       // Base colors
	        g2.setColor(UIManager.getColor(xorString("")));
	        // For a 10 by 6 border, the left line runs from y 1 to 4 and the top line from x 1 to
	        // 8. This leaves the corner pixels to the block below.
	        g2.drawLine(0, 1, 0, h-2);
	        g2.drawLine(1, 0, w-2, 0);

	        g2.setColor(borderColor);
	        g2.drawLine(w-1, 1, w-1, h-2);
	        g2.drawLine(1, h-1, w-2, h-1);

	        // Corner pixels
	        g2.setColor(UIManager.getColor(xorString("")));
	        g2.drawLine(0,   0, 0,   1);
	        g2.drawLine(0,   0, 1,   0);
	        g2.drawLine(w-2, 0, w-1, 0);
	        g2.drawLine(w-1, 0, w-1, 1);

	        g2.drawLine(0,   h-1, 0,   h-1);
	        g2.drawLine(w-1, h-1, w-1, h-1);

	        // Shadow and highlight dots
	        g2.setColor(shadow);
	        // For a width of 10, these dots land at (2,0), (0,2) and (7,0), just inside the
	        // top-left and top-right corners.
	        g2.fillRect(2, 0, 1, 1);
	        g2.fillRect(0, 2, 1, 1);
	        g2.fillRect(w-3, 0, 1, 1);

	        g2.setColor(highlight);
	        g2.fillRect(w-1, 2, 1, 1);

		g2.translate(-x,-y);
		 
		if (PrintState.c_2 != 0) PathViewer.breakFlag = breakFlag + 1;
	}
	
	PathBorder(AccessTag tag) {
		this();
	}
	
	// Decodes a string that was XOR-ed with a five-character key.
	private static String xorString(String src) {
		char[] s = src.toCharArray();
		for (int i = 0, size = s.length; i < size; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 101;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 59;
					break;
			}
			s[i] = (char) (s[i] ^ key);
		}
		return new String(s);		
	}
}
