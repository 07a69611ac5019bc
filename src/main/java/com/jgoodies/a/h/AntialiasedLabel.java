package com.jgoodies.a.h;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;

/**
 * A label that can paint its text antialiased. Its font is derived
 * from the current font using the style and size delta passed to
 * the constructor.
 */
public class AntialiasedLabel extends JLabel {


    // Instance Fields ******************************************************

    /** The font style or the font style bit combination. */
    private int     style;

    /** The delta to apply to the label font size. */
    private int     sizeDelta;

    /** Specifies on or off antialiasing. */
    private boolean antialiased;


    // Instance Creation ****************************************************

    /**
     * Constructs a label including set style and
     * size delta.
     *
     * @param text    the label text
     * @param style   the font style or the font style bit combination
     * @param sizeDelta  the font size delta
     * @param antialiased specifies on or off antialiasing
     */
    public AntialiasedLabel(
        String text,
        int style,
        int sizeDelta,
        boolean antialiased) {
        super(text);
        this.style = style;
        this.sizeDelta = sizeDelta;
        this.antialiased = antialiased;
        updateUI();
    }

    // Accessing Style Properties *******************************************

    public int getSizeDelta() {
        return sizeDelta;
    }


    public boolean isAntialiased() {
        return antialiased;
    }


    // Rendering methods ****************************************************

    /**
     * Paints this label. Handles text antialiasing unless off.
     *
     * @param g the graphics to paint with
     */
    public void paint(Graphics g) {
        if (!isAntialiased()) {
            super.paint(g);
            return;
        }
        final boolean active = com.jgoodies.swing.components.BoldFontTree.customFont;
        final Graphics2D g2 = (Graphics2D) g;
        final Object antialiasingHint = RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
        Object oldHint =
            g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        if (antialiasingHint != oldHint) {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antialiasingHint);
            if (active) {
				oldHint = null;
			}
        } else {
            oldHint = null;
        }
        super.paint(g2);
        if (oldHint != null) {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldHint);
		}
    }

    // UI Management ********************************************************

    /**
     * Refreshes the UI. Changes the font style and size.
     */
    public void updateUI() {
        super.updateUI();

        // Update the label's font style and size.
        final Font currentFont = getFont();
        final boolean active = com.jgoodies.swing.components.BoldFontTree.customFont;
        if (0 == getSizeDelta()) {
			if (currentFont.getStyle() == style) {
				return;
			}
			setFont(new FontUIResource(
					currentFont.deriveFont(style)));
			if (!active) {
				return;
			}
		}
		setFont(new FontUIResource(
                new Font(currentFont.getName(),
                		 style,
                         currentFont.getSize()+ getSizeDelta())));
    }

}
