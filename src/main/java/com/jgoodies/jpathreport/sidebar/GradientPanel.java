/*
 * Paints a panel's background in three layers, each drawn over the last. First comes a flat fill
 * in the background color, then a white highlight that fades out from left to right across the
 * full width, then a faint white wash that grows from top to bottom over the full height.
 * SectionPanel places its title label on this panel.
 */
package com.jgoodies.jpathreport.sidebar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class GradientPanel extends JPanel {

	/**
	 * Alpha sets the strength of each white: 0 is fully transparent, 32 is a faint shade and 216
	 * is a nearly opaque highlight.
	 */
	private static final Color clearColor = new Color(255, 255, 255, 0);
	private static final Color shadeColor = new Color(255, 255, 255, 32);
	private static final Color highlightColor = new Color(255, 255, 255, 216);


    GradientPanel() {
        super(new BorderLayout());
    }


    public void paintComponent(Graphics g) {
        Graphics2D g2  = (Graphics2D) g;
        int width  = getWidth();
        int height = getHeight();

        g2.setColor(getBackground());
        g2.fillRect(0, 0, width, height);

        int x = 0;
        // Example: on a panel 200 pixels wide the highlight has alpha 216 at x=0 and fades to
        // fully transparent at x=200, so the left edge is lightest.
        g2.setPaint(new GradientPaint(x, 0, highlightColor, width, 0, clearColor));
        g2.fillRect(x, 0, width - x, height);

        // x is reused to hold the height, so this gradient runs from transparent at the top to
        // alpha 32 at the bottom edge.
        x = height;
        g2.setPaint(new GradientPaint(0, 0, clearColor, 0, x, shadeColor));
        g2.fillRect(0, 0, width, x);
    }

}
