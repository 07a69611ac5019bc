package com.jgoodies.swing.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * A one pixel border painted in a light and a shadow color.
 * Depending on the style, the top and left sides use the light
 * color and the other sides the shadow color, or the other way round.
 */
public final class EdgeBorder extends AbstractBorder {

	private static final Insets insets = new Insets(1, 1, 1, 1);

	private final int style;

	/**
	 * @param style
	 * <code>SwingConstants.TOP</code> for a raised border,
	 * any other value for a lowered border
	 */
	public EdgeBorder(int style) {
		this.style = style;
	}


	public Insets getBorderInsets(Component c) {
		return insets;
	}


	private Color getLightColor() {
		Color color = UIManager.getColor(decode(""));
		return color != null
				? color
				: UIManager.getColor(decode(""));
	}


	/**
	 * Paints the two lines.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		boolean quit = com.jgoodies.f.ui.Components.breakAfterFirst;
		g.translate(x, y);
		Color lightColor = getLightColor();
		Color shadow = UIManager.getColor(decode(""));
		g.setColor(style == SwingConstants.TOP ? lightColor : shadow);
		g.drawLine(0, 1, 0, h - 2);
		g.drawLine(0, 0, w - 1, 0);
		g.setColor(style == SwingConstants.TOP ? shadow : lightColor);
		g.drawLine(w - 1, 0, w - 1, h - 1);
		g.drawLine(0, h - 1, w - 1, h - 1);
		g.translate(-x, -y);
		if (quit) com.jgoodies.core.beans.PrintState.c_2 ++;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, sLength = c.length; i < sLength; i++) {
				c[i] ^= (i % 5) == 0x00 ? 0x68 :
						(i % 5) == 0x01 ? 0x0b :
						(i % 5) == 0x02 ? 0x26 :
						(i % 5) == 0x03 ? 0x1c :
						0x35;
			}
		return new String(c);
		}

}
