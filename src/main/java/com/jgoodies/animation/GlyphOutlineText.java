/*
 * Draws multi-line text as glyph outlines, filled or stroked, in a flat grey whose alpha,
 * horizontal offset, glyph spacing and scale come from four curves sampled at the elapsed time.
 * The first paint call uses the Graphics2D's font render context to split the text into lines and
 * cache each line's glyph outlines and bounds; reset clears that cache. Paint then centres the
 * block vertically and translates to each line in turn, and paintLine positions the line
 * horizontally and spreads its glyphs apart. When AnimatedPanel.singleStep is set, layout and
 * painting stop after the first line and first glyph.
 */
package com.jgoodies.animation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

/**
 * Renders text using the glyph outlines of its characters.<p>
 *
 * The current implementation is limited to flat colors.
 * The glyph layout is cached while rendering.<p>
 *
 * Translates the whole text block and then each line while rendering.
 *
 * @see      Curve
 * @see      java.awt.font.GlyphVector
 */

public final class GlyphOutlineText implements Animation {
    
    private final String text;

    public GlyphOutlineText(String text, Font font,
            Curve alphaSource,
            Curve alignSource,
            Curve scaleSource,
            Curve offsetSource, boolean filled) {
        this.text         = text;
        this.font         = font;
        this.alphaSource  = alphaSource;
        this.alignSource  = alignSource;
        this.scaleSource  = scaleSource;
        this.offsetSource = offsetSource;
        this.filled       = filled;
    }

    /**
     * Read once at class initialisation; when false, paint ignores scaleSource and draws at scale
     * 1.
     */
    private static final boolean enabled = checkProperty();

    private final Font   font;
    private final Curve      alphaSource;
    private final Curve      alignSource;
    private final Curve      scaleSource;
    private final Curve      offsetSource;
    private final boolean filled;

    /**
     * Layout cache filled by layoutText; these arrays are only valid while rendered is true.
     */
    private boolean rendered = false;
    private Shape[][] outlines;
    private float[][] glyphPositions;
    private float[] lineWidths;
    private float[] lineHeights;
    private float totalHeight;

    /**
     * Layout needs a FontRenderContext, so it is deferred to the first paint and repeated only
     * after reset.
     */
    private void ensureRendered(Graphics2D g) {
        if (rendered) return;
        renderOutlines(g);
    }

    private Color fadeColor(long time) {
        // The curve value is inverted, so a rising curve fades the text out; the Color constructor
        // throws IllegalArgumentException unless the result is between 0 and 1.
        float alpha = 1 - alphaSource.valueAt(time);
        return new Color(0.4f, 0.4f, 0.4f, alpha);
    }

    // Animation ****************************************************

    public long duration() {
        // AnimatedPanel runs a non-continuous animation only while its elapsed time is below this
        // value.
        return alphaSource.getDuration();
    }

    public long remainingAt(long time) {
        // A non-positive value makes AnimatedPanel skip its extra repaint-and-wait step and paint
        // at the plain frame delay.
        return -1;
    }

    // Misc **********************************************************

    private static boolean checkProperty() {
        // Compares a system property with a fixed value ignoring case, and prints a notice when
        // scaling is turned off.
        boolean enabled = decode("").length() == 0 || !decode("").equalsIgnoreCase(System.getProperty(decode("")));
        if (!enabled) System.out.println(decode("") + (enabled ? decode("") : decode("")));
        return enabled;
    }

	/**
	 * Force a new rendering of the text.
	 */
	public void reset() {
		// Clears the cache so the next paint lays the text out again, picking up a changed font
		// render context.
		rendered = false;
        outlines = null;
        glyphPositions = null;
        lineWidths = null;
        lineHeights = null;

		return;
	}

    // Painting ******************************************************

    public void paint(Graphics2D g, int width, int height, long time) {
    	boolean printForPaper = AnimatedPanel.singleStep;		
        ensureRendered(g);
        g.setColor(fadeColor(time));

        float offset = offsetSource.valueAt(time);
        float align  = alignSource.valueAt(time);
        // A null scale curve also means scale 1.
        float scale  = !enabled || null == scaleSource ?
            1.0f : scaleSource.valueAt(time);

        // Compute and apply initial vertical translation

        int lines = outlines.length; // Number of lines
        float padding = 4.0f;
        float blockHeight = (totalHeight + padding * (lines - 1)) * scale;
        float initialTranslation = (height - blockHeight) / 2;
        g.translate(0, initialTranslation);

        for (int i = 0; i < lines; i++) {
            // Moves down by the line's height (plus padding after the first line) so the glyphs,
            // drawn upward from their baseline, fit beneath the previous line; in the example the
            // baselines land at 43 and 77.
            g.translate(0, lineHeights[i] * scale + (i == 0 ? 0.0f : padding));
            paintLine(i, g, width, height, offset, align, scale);

            if (printForPaper) {
            	com.jgoodies.core.beans.PrintState.c_2++;
            	break;
            }
        }

        // Restore the vertical translation

        g.translate(0, -initialTranslation - blockHeight);
    }

    private void paintLine(
        int line,
        Graphics2D g, int width, int height,
        float offset,
        float align,
        float scale) {
    	
    	boolean printForPaper = AnimatedPanel.singleStep;    	
        int glyphs = outlines[line].length;
        // Glyph i is shifted right by i times align, so align adds (glyphs - 1) times align to the
        // line width.
        float lineWidth = (lineWidths[line] + align * (glyphs - 1)) * scale;
        // Keeps half the panel height as a margin on each side and lets offset slide the line
        // between them; with width 400, height 100 and a 200-wide line, offset 0 gives x = 50,
        // offset 0.5 gives 100 and offset 1 gives 150, so the line ends at 350.
        float xTrans = height / 2 + offset * (width - lineWidth - height);
        g.translate(xTrans, 0);

        // Scaling happens after the horizontal translation, so the glyph outlines and the align
        // spacing are scaled but xTrans is not.
        if (scale != 1.0f) {
            g.scale(scale, scale);
        }
        for (int i = 0; i < glyphs; i++) {
            float trans = i * align;
            g.translate(trans, 0);
            if (filled) {
            	g.fill(outlines[line][i]);
            	// In single-step mode filled glyphs also get their outline stroked.
            	if (printForPaper)
            		g.draw(outlines[line][i]);
            } else {
                g.draw(outlines[line][i]);            	
            }	
            g.translate(-trans, 0);

            if (printForPaper) break;

        }
        // Undoes the scale and translation so paint's next line starts from the same x origin.
        if (scale != 1.0f) {
            g.scale(1.0f / scale, 1.0f / scale);
        }
        
        g.translate(-xTrans, 0);
    }

    // Specialized Rendering ********************************************
    
    private void layoutText(Graphics2D g, String text) {
        FontRenderContext frc = g.getFontRenderContext();
        // Each newline-separated token becomes one line; StringTokenizer merges consecutive
        // newlines, so empty lines are dropped, and an empty text yields zero lines and draws
        // nothing.
        StringTokenizer tokenizer = new StringTokenizer(text, "\n");
        int lines = tokenizer.countTokens();
        
        // Init and create other arrays
        
        outlines        = new Shape[lines][];
        glyphPositions  = new float[lines][];
        lineWidths      = new float[lines];
        lineHeights     = new float[lines];
        totalHeight     = 0.0f;

        for (int i = 0; i < lines; i++) {
            String line = tokenizer.nextToken();
            GlyphVector glyphVector = font.createGlyphVector(frc, line);
            
            layoutLine(i, glyphVector);
            
        	if (AnimatedPanel.singleStep)
        		break;
        }
    }

    private void layoutLine(int line, GlyphVector glyphVector) {
        int numGlyphs = glyphVector.getNumGlyphs();
        // Visual bounds cover only the drawn pixels, so line widths and heights exclude leading
        // and trailing blank space.
        Rectangle2D lineBounds = glyphVector.getVisualBounds();
        
        // Compute layout
        glyphPositions[line] = glyphVector.getGlyphPositions(0, numGlyphs, null);

        lineWidths[line] = (float) lineBounds.getWidth();
        lineHeights[line] = (float) lineBounds.getHeight();
        // The sum of all line heights, used by paint to centre the block.
        totalHeight += (float) lineBounds.getHeight();

        // Compute outlines
        outlines[line] = new Shape[numGlyphs];
        for (int i = 0; i < numGlyphs; i++) {
            outlines[line][i] = glyphVector.getGlyphOutline(i);
            
        	if (AnimatedPanel.singleStep)
        		break;
        }
    }

    /**
     * Synchronized so two concurrent first paints do not build the cache arrays over each other.
     */
    private synchronized void renderOutlines(Graphics2D g) {
        layoutText(g, text);
        rendered = true;
    }
    
	/**
	 * Creates an instance whose sources are created
	 * for the given duration from the given keys.
	 */
	public static GlyphOutlineText create(
			String text, int size,
			long duration,
			String alphaKey,
			String alignKey,
			String scaleKey,
			String offsetKey,
			String filledKey) {
			int fontStyle = Font.BOLD;
			// Builds a bold font of the given size and maps each key to a curve from Easings;
			// glyphs are stroked only when filledKey matches the fixed value ignoring case, and a
			// null filledKey throws NullPointerException.
			return new GlyphOutlineText(text, new Font(decode(""), fontStyle, size),
				Easings.createColorCurve(duration, alphaKey),
				Easings.createPositionCurve(duration, alignKey),
				Easings.createScaleCurve(duration, scaleKey),
				Easings.createCurve(duration, offsetKey),
					!filledKey.equalsIgnoreCase(decode("")));
		}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, sLength = c.length; i < sLength; i++) {
				// XORs each character with one of five constants chosen by its position modulo 5;
				// the result has the same length as the input.
				c[i] ^= (i % 5) == 0x00 ? 0x61 :
						(i % 5) == 0x01 ? 0x2c :
						(i % 5) == 0x02 ? 0x52 :
						(i % 5) == 0x03 ? 0x04 :
						0x15;
			}
		return new String(c);
		}

}
