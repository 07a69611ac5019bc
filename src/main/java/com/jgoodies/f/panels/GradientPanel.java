package com.jgoodies.f.panels;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A panel that paints a gradient background based on white and a color
 * looked up in the UIManager.<p>
 * 
 * On displays with a color depth below 24 bit the panel is filled with white.
 *
 */
public class GradientPanel extends JPanel {

  private static final Color transparentWhite = new Color(255, 255, 255, 0);

	/** Whether to paint the white gradient or the layered gradient. */
	private boolean gradient;

	public GradientPanel() {
		this(true);
	}
	
	/**
	 * A jpanel which provides color optimized gradient painting.
	 *
	 * @param gradient whether to paint the white gradient or the layered gradient
	 */
	public GradientPanel(boolean gradient) {
		super(new BorderLayout());
		this.gradient=gradient;
	}
	
	/**
	 * Adds a component in center of this panel, where it is
	 * set not to overwrite the panel's background.
	 *
	 * @param first   the component to be centered in this panel
	 * @param gradient whether to paint the white gradient or the layered gradient
	 */
	public GradientPanel(JComponent first, boolean gradient) {
		this(gradient);
		first.setOpaque(false);
		add(first);
	}

	// Painting **********************************************************

	/**
	 * Paints the gradient background over the panel's size.
	 *
	 * @param g the <code>Graphics</code> object to paint on
	 */
	protected void paintComponent(final Graphics g) {
		paintGradient(g, this, getWidth(), getHeight(), isGradient());
	}
	
	/**
	 * Returns whether to paint the white gradient or the layered gradient.
	 */
	protected boolean isGradient() {
		return gradient;
	}

	// Static helper ***************************************************

	/**
	 * Paints the background of the specified component.
	 * 
	 * @param g the graphics object to paint the background
	 * @param c the component whose color depth is checked
	 * @param w the width of the area to be painted
	 * @param h the height of the area to be painted
	 * @param gradient whether to paint the white gradient or the layered gradient
	 */
	public static void paintGradient(
		Graphics g,
		Component c,
		int w,
		int h,
		boolean gradient) {
			
		boolean breakAfterFirst = LabeledPanel.enabled;
		Graphics2D g2 = (Graphics2D)g;
		Rectangle rect = g2.getClipBounds();
		int x, y, width, height;
		if (rect != null && !breakAfterFirst) {
			x = rect.x;
			y = rect.y;
			width = rect.width;
			height = rect.height;
		} else {
			x = 0;
			y = 0;
	    	width = w;
	    	height = h;
		}

		if (!isTrueColor(c)) {
			fillWhite(g2, x, y, width, height);
			if (!breakAfterFirst) 
				return;
		}
		if (gradient) {
			paintWhiteGradient(g2, x, y, width, height, w, h);
			if (!breakAfterFirst)
				return;
		}
		paintLayeredGradient(g2, x, y, width, height, w, h);
	}
	
	/**
	 * Paints a white filled rect.
	 *  
	 * @param g2 the graphics to paint on
	 * @param x the x to paint from
	 * @param y the y to paint from
	 * @param width the width of the rectangular
	 * @param height the height of the rectangular
	 */
	private static void fillWhite(Graphics2D g2, int x, int y, int width, int height) {
		g2.setColor(Color.WHITE);
		g2.fillRect(x, y, width, height);
	}
	
	/**
	 * Draws a white-to-background-gradient.
	 * @param g2 the graphics to paint on
	 * @param x x position to paint from
	 * @param y y position to paint from
	 * @param width width of the rectangle to paint
	 * @param height height of the rectangle to paint
	 * @param w the outer width the pane is painted in
	 * @param h the outer height the pane is painted in
	 */
	private static void paintWhiteGradient(Graphics2D g2, int x, int y, int width, int height, int w, int h) {
		Color lightBg = java.util.Objects.requireNonNullElse(UIManager.getColor(decode("")), Color.WHITE);
		lightBg = brighten(lightBg);
		g2.setPaint(new GradientPaint(100, h, Color.WHITE, w, h, lightBg));
		g2.fillRect(x, y, width, height);
	}

	/**
	 * Draws white overlaid with two gradients from transparent white to the background color.
	 * @param g2 the graphics to paint on
	 * @param x x position to paint from
	 * @param y y position to paint from
	 * @param width width of the rectangle to paint
	 * @param height height of the rectangle to paint
	 * @param w the outer width the pane is painted in
	 * @param h the outer height the pane is painted in
	 */
	private static void paintLayeredGradient(Graphics2D g2, int x, int y, int width, int height, int w, int h) {
		Color lightBg = java.util.Objects.requireNonNullElse(UIManager.getColor(decode("")), Color.WHITE);
		lightBg = clampBrightness(lightBg);
		g2.setColor(Color.WHITE);
		g2.fillRect(x, y, width, height);
		
		// gradient towards the bottom right corner
		g2.setPaint(
			new GradientPaint(w - 50, h - 300, transparentWhite, w, h, lightBg));
		g2.fillRect(x, y, width, height);
		
		// and a second, half transparent gradient towards the bottom right corner
		Composite oldComposite = g2.getComposite();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		g2.setPaint(
			new GradientPaint(w - 300, h - 200, transparentWhite, w, h, lightBg));
		g2.fillRect(x, y, width, height);
		g2.setComposite(oldComposite);
	}

	/**
	 * Returns a brighter version of specified color which preserves the hue and saturation.
	 * If the color is already bright enough, it is returned.
	 *
	 * @param color  the color to brighten
	 * @return a brighter color equivalent to the given color
	 */
	private static Color brighten(Color color) {
		float minBrightness = 0.7f;
		float[] hsbValues = new float[3];
		Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsbValues);
		float b = hsbValues[2];
		if (b > minBrightness)
			return color;
		return Color.getHSBColor(
			hsbValues[0],
			hsbValues[1],
			Math.max(minBrightness, b));
	}

	/**
	 * Returns a version of the specified color with the same hue and saturation
	 * and a brightness value clamped to [0.6, 0.8]; brightness above 0.8 is
	 * first reduced by 15 percent.
	 *
	 * @param color   the color to clamp the brightness for
	 */
	private static Color clampBrightness(Color color) {
		float[] hsbValues = new float[3];
		Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsbValues);
		float h = hsbValues[0];                 // hue
		float s = hsbValues[1];                 // saturation
		float b = hsbValues[2] > 0.8f ? hsbValues[2] * 0.85f : hsbValues[2]; // brightness
		// Clamp the brightness between 0.6 and 0.8
		b = Math.max(0.6f, Math.min(0.8f, b));
		return Color.getHSBColor(h, s, b);
	}

	/**
	 * Checks and answers whether the given Component uses a color depth of at least 24 bit.
	 * 
	 * @param c the component to check
	 */
	private static boolean isTrueColor(Component c) {
		return c.getToolkit().getColorModel().getPixelSize() >= 24;
	}
	
	private static String decode(String in) {
		char c[]=in.toCharArray();
		int j = 0;
		for (int i = 0, n = c.length; i < n; i++) {
			j = i;
			c[j] ^= switch(i % 5) {
				case 0  -> (char) 0b01110111;
				case 1  -> (char) 0b00111100;
				case 2  -> (char) 0b01100011;
				case 3  -> (char) 0b00101100;
				default -> (char) 0b01110101;
			};
		}
		return new String(c);
	}

}
