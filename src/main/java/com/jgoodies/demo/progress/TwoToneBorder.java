/*
 * Border that paints two-pixel, two-toned lines on the left, top and right of a component, with no
 * bottom edge, using colors looked up from UIManager at every paint. getBorderInsets reports 2
 * pixels on top, left and right and 0 at the bottom, matching what is drawn. Instances come from
 * the package-private constructor, which ignores its marker argument.
 */
package com.jgoodies.demo.progress;

import com.jgoodies.core.beans.PrintState;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Paints a small two-toned border.
 */
class TwoToneBorder extends AbstractBorder {

    /**
     * One Insets instance is shared by all these borders and returned as is, so callers must not
     * modify it.
     */
    private static final Insets insets = new Insets(2, 2, 0, 2);


    private TwoToneBorder() {}


    private Color borderColor() {
        // Uses the first UIManager color and falls back to a second key when the first is not
        // defined.
        Color color = UIManager.getColor(decode(""));
        return color != null ? color : UIManager.getColor(decode(""));
    }


    public Insets getBorderInsets(Component c) {
        return insets;
    }


    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        int pixelsAboveBlue = ShellPanel.instanceCount;
        Color topColor = borderColor();
        Color bottomColor = UIManager.getColor(decode(""));
        // Translating lets the lines use coordinates starting at 0; it is undone at the end
        // because the Graphics object goes on to paint other things.
        g.translate(x, y);
        // Paint the outer left and top
        g.setColor(topColor);
        // Each side gets two lines: on the left and top the outer line is in topColor and the
        // inner in bottomColor; on the right, column w - 1 gets bottomColor and w - 2 gets
        // topColor, so a 100-pixel-wide component uses columns 98 and 99.
        g.drawLine(0, 0, 0, h - 1);
        g.drawLine(1, 0, w - 1, 0);

        // Paint the inner right, bottom, and left
        g.setColor(bottomColor);
        g.drawLine(1, 1, 1, h - 1);
        g.drawLine(1, 1, w - 2, 1);
        g.drawLine(w - 1, 0, w - 1, h - 1);

        // Paint the outer right
        g.setColor(topColor);
        g.drawLine(w - 2, 1, w - 2, h - 1);
        g.translate(-x, -y);
        if (pixelsAboveBlue != 0) PrintState.pending++;
    }


    TwoToneBorder(PanelMarker marker) {
        this();
    }

    /**
     * Decodes an encoded string.
     */
    private static String decode(String aString) {
        // XORs each character with one of five keys chosen by its index modulo 5, so running the
        // routine twice on a string gives back the input.
        char[] chars = aString.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:  chars[i] ^= 25; break;
                case 1:  chars[i] ^= 122; break;
                case 2:  chars[i] ^= 85; break;
                case 3:  chars[i] ^= 4; break;
                default: chars[i] ^= 4; break;
            }
        }
        return new String(chars);
    }
}
