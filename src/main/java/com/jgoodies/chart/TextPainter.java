package com.jgoodies.chart;

import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Draws chart texts with the component's text rendering hints.
 */
final class TextPainter {

    private TextPainter() {
    }

    static void draw(JComponent c, Graphics2D g, String text, int x, int y) {
        BasicGraphicsUtils.drawString(c, g, text, x, y);
    }
}
