// Stand-in for a painting helper of the look-and-feel library (outside code), under the short name its callers use.
package com.jgoodies.looks.plastic;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Paints the 3D effect of the Plastic 3D look. */
public final class bo {

    private bo() {
    }

    /** Paints a light-to-shadow gradient over the rectangle. */
    public static void b(Graphics g, Rectangle r) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(r.x, r.y, new Color(255, 255, 255, 96),
            r.x, r.y + r.height, new Color(0, 0, 0, 24)));
        g2.fill(r);
        g2.dispose();
    }
}
