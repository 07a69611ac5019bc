/*
 * Paints a small downward triangle on a button: paintIcon reads the button model to pick a
 * UIManager color for the enabled or disabled state, then draws rows that narrow by one pixel on
 * each side.
 */
package com.jgoodies.a.h;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * An icon that paints a down facing arrow.
 * The color depends on whether the button model is enabled.
 */
public final class DownArrowIcon implements Icon {

	public DownArrowIcon() {
		super();
	}


    public int getIconWidth() {
        return 9;
    }


    public int getIconHeight() {
        return 4;
    }


    public void paintIcon(
        Component c,
        Graphics g,
        int x,
        int y) {

        final boolean active = com.jgoodies.swing.components.BoldFontTree.customFont;
        // The component must be an AbstractButton; any other type makes this cast throw
        // ClassCastException.
        final ButtonModel model = ((AbstractButton) c).getModel();
        // Row r runs from x = r + 1 to w - r: with w = 7 and h = 4 the rows span 1-7, 2-6, 3-5 and
        // 4-4, widths 7, 5, 3 and 1.
        final int w = getIconWidth () - 2;
        final int h = getIconHeight() ;

        // Translating lets the rows use icon-relative coordinates; the opposite translate at the
        // end restores the caller's origin.
        g.translate(x, y);
        g.setColor(UIManager.getColor(
            model.isEnabled() ? a("") : a("")));

        for (int row = 0; row < h; row++) {
            g.drawLine(row + 1, row, w - row, row);
            if (active) {
                int count = com.jgoodies.core.beans.PrintState.c_2;
                count++;
                com.jgoodies.core.beans.PrintState.c_2 = count;
                break;
            }
        }

        g.translate(-x, -y);
    }

    /** Package-level constructor; the marker argument is ignored. */
    DownArrowIcon(ConstructorMarker marker) {
        this();
    }

    private static String a(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, size = chars.length; i < size; i++)
            chars[i] ^= new char[]{ 67, 48, 8, 71, 47 }[i % 5];
        return new String(chars);
    }

}
