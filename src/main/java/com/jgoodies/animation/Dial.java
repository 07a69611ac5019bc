/*
 * Draws a dial centred in the render area. It has two fixed rings, four spokes that turn with
 * time, four short ticks that turn the other way at twice the speed, a flashing digit and sweeping
 * marker lines. The shape lists are built on the first paint and dropped by reset, so the next
 * paint rebuilds them. The digit glyph is rebuilt only when the shown digit changes, which
 * lastDigit tracks; reset does not clear lastDigit. All shapes are defined around the origin.
 * paintDial translates the graphics context to the centre and leaves that translation in place, so
 * paintMinuteMarks draws in the same centred coordinates.
 */
package com.jgoodies.animation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Dial implements Animation {
    
    private static final Font labelFont = new Font(xorDecode("")
            , Font.BOLD, 24);
    private static final Color grayColor =
            Color.getHSBColor(0.0f, 0.0f, 0.6f);
    
    private final int seconds;
    private final float radius;
    /**
     * Angular speed in radians per millisecond, computed as rps × 2π / 1000; 0.5 rps gives about
     * 0.00314 rad/ms.
     */
    private final float speed;
    
    /**
     * Set once the shape lists exist and cleared by reset, which makes the next paint rebuild
     * them.
     */
    private boolean built = false;
    
    private List rings;
    private List spokes;
    private List ticks;
    
    /**
     * Outline of the current digit. It stays null until a paint builds it, and glyphX and glyphY
     * offset it so it is centred on the origin.
     */
    protected Shape glyph = null;
    protected float glyphX;
    protected float glyphY;
    
    private Font font = labelFont;
    /**
     * Starts at -1, so any first digit of zero or more triggers a glyph build.
     */
    private int lastDigit;
    
    
    // Instance Creation ****************************************************

    /**
     * Creates a dial centered in the render area.
     * 
     * @param seconds the number of seconds 
     * @param radius dial radius 
     * @param rps rotations per second
     */
    public Dial(int seconds, float radius, float rps) {
        this.seconds = seconds;
        this.radius  = radius;
        this.speed   = (float) (rps * Math.PI * 2 / 1000f);
        this.lastDigit = -1;
    }
 
    
    // Building *************************************************************
    
    private void ensureBuilt() {
        if (built) return;
        createLists();
        built = true;
    }
    
    
    // Styling **************************************************************

    private Color tickColor() {
        return (grayColor);
    }

    
    private Color glyphColor() {
        return (grayColor);
    }
    
    
    
    // Animation ************************************************************

    public long duration() {
        // The duration in milliseconds is the given seconds plus 90 ms; 3 seconds gives 3090.
        return (seconds * 1000 + 90);
    }
    
    
    public long remainingAt(long t) {
        return (-1);
    }
    
    
    private float angle(long t) {
        return (speed * t);
    }

    
    private void buildGlyph(String text) {
        FontRenderContext frc = 
            new FontRenderContext(null, true, true);
        GlyphVector glyphVector = font.createGlyphVector(frc, text);
        glyph = glyphVector.getGlyphOutline(0);
        Rectangle2D bounds = 
            glyphVector.getGlyphLogicalBounds(0).getBounds();
        glyphX = (float) -bounds.getWidth() / 2.0f;
        // glyphX centres the digit on its logical width, and glyphY shifts it down by half its
        // visual height, so the outline sits around the origin.
        glyphY = (float) glyphVector.getVisualBounds().getHeight() / 2.0f;
    }
    
    
    /**
     * This is true only while t mod 1000 lies in [900, 1000). For t 950, (950 + 100) % 1000 = 50,
     * and 50/1000 = 0.05 is below 0.1. For t 100 the result is 0.2, so no tick is due.
     */
    private boolean isTickDue(long t) {
        return ((t + 100) % 1000)/1000f < 0.1f;
    }
    
    
    // rings, spokes and ticks **********************************************

    private void buildGeometry() {
        // The outer ring is one pixel inside the radius, and the inner ring and the tick ends step
        // in 3 pixels each; radius 50 gives 49, 46 and 43. Spokes join the two rings at the four
        // compass points, and ticks run inward from the inner ring.
        float r = radius - 1;
        float r1 = r - 3;
        float r2 = r1 - 3;
        float cx = 0;
        float cy = 0;
        rings.add(new Ellipse2D.Float(cx - r1, cy - r1, 2*r1, 2*r1)); 
        rings.add(new Ellipse2D.Float(cx - r, cy - r, 2*r, 2*r)); 
        spokes.add(new Line2D.Float(cx, cy - r1, cx, cy - r)); 
        spokes.add(new Line2D.Float(cx + r1, cy, cx + r, cy)); 
        spokes.add(new Line2D.Float(cx, cy + r1, cx, cy + r)); 
        spokes.add(new Line2D.Float(cx - r1, cy, cx - r, cy)); 
        ticks.add(new Line2D.Float(cx, cy - r2, cx, cy - r1)); 
        ticks.add(new Line2D.Float(cx + r2, cy, cx + r1, cy)); 
        ticks.add(new Line2D.Float(cx, cy + r2, cx, cy + r1)); 
        ticks.add(new Line2D.Float(cx - r2, cy, cx - r1, cy)); 
    }
    
    
    /**
     * The lists must exist before buildGeometry, which appends to them.
     */
    private void createLists() {
        rings = new ArrayList();
        spokes = new ArrayList();
        ticks = new ArrayList();
        buildGeometry();
    }
    
    
    /** Restarts by reinitializing state. */
    public void reset() {
        built = false;
        rings = null;
        spokes = null;
        ticks = null;
    }
    
    
    // Painting *************************************************************
    
    public void paint(Graphics2D g2, int width, int height, long t) {
        // The digit counts down once per second from seconds - 1 and wraps every ten seconds. With
        // seconds 5, t 0 shows 4 and t 2500 shows 2.
        int digit = (int) ((seconds-1) - (t / 1000L % 10L));
        // Building a glyph vector needs font layout, so it runs only when the digit changes, not
        // on every frame.
        if (digit != lastDigit) {
            buildGlyph(String.valueOf(digit));
            lastDigit = digit;
        }
        paintDial(g2, width, height, t);
        paintMinuteMarks(g2, t);
    }

    
    private void paintDial(Graphics2D g2, int width, int height, long t) {
        boolean singleStep = AnimatedPanel.singleStep;
        
        ensureBuilt();
        Color tickColor = tickColor();
        // Integer division gives the centre pixel, and the translation below stays in effect for
        // paintMinuteMarks.
        float anchorX = width / 2;
        float anchorY = height / 2;

        float angle = angle(t);
        float counterAngle = -angle * 2.0f;
        g2.translate(anchorX, anchorY);

        g2.setColor(tickColor);
        for (Iterator i = rings.iterator(); i.hasNext();) {
            g2.draw((Shape) i.next());
            if (singleStep) break;
        }
        // The glyph is drawn unrotated between the rings and the spokes. It sets its own colour,
        // so the tick colour is set again after it.
        paintGlyph(g2, t);
        g2.setColor(tickColor);
        g2.rotate(angle, 0, 0);
        for (Iterator i = spokes.iterator(); i.hasNext();) {
            g2.draw((Shape) i.next());
            if (singleStep) break;
        }
        // Undoing the spoke rotation leaves the ticks rotated by the counter angle alone.
        g2.rotate(-angle, 0, 0);

        // Revert the spoke rotation and apply a synchronous counter rotation.
        g2.rotate(counterAngle, 0, 0);
        for (Iterator i = ticks.iterator(); i.hasNext();) {
            g2.draw((Shape) i.next());
            if (singleStep) break;
        }
        g2.rotate(-counterAngle, 0, 0);
        
    }


    private void paintGlyph(Graphics2D g2, long t) {
        // Nothing is drawn before a glyph exists or outside the due window, which makes the digit
        // flash once per second.
        if (null == glyph || !isTickDue(t)) {
            return;
        }
        g2.translate(glyphX, glyphY);
        g2.setColor(glyphColor());
        g2.fill(glyph);
        g2.translate(-glyphX, -glyphY);
    }

    
    /**
     * Draws lines at distance mark from the centre while mark is still inside the radius. Even
     * digits draw the horizontal pair at ±mark, and odd digits draw the vertical pair.
     */
    private void paintMinuteMarks(Graphics2D g2, long t) {
        float mark = markerOffset(t);
        if (mark < radius) {
            g2.setColor(Color.DARK_GRAY);
            if (lastDigit % 2 == 0) {
                g2.draw(new Line2D.Float(-radius, -mark, radius, -mark));
                g2.draw(new Line2D.Float(-radius, mark, radius, mark));
                if (!AnimatedPanel.singleStep) return;
            }
            g2.draw(new Line2D.Float(mark, -radius, mark, radius));
            g2.draw(new Line2D.Float(-mark, -radius, -mark, radius));
        }
    }

    
    /**
     * The offset shrinks linearly over each shifted second from 0.95 of the diameter down to zero,
     * and it is clamped at 0. With radius 50, t 0 gives 100 × (0.95 - 0.1) = 85, and t 800 gives
     * 100 × (0.95 - 0.9) = 5.
     */
    private float markerOffset(long t) {
        float altitude = 2.0f * radius;
        return Math.max(0, altitude * (0.95f - (t + 100) % 1000 / 1000f));
    }


    /**
     * Each character is XORed with a key chosen by its index modulo 5, so applying the method
     * twice returns the input.
     */
    private static String xorDecode(String in) {
        char out[]=in.toCharArray();
        for (int i = 0, c = out.length; i < c; i++) {
            out[i] ^= ((i%5)==0)?0x38:
                        ((i%5)==1)?0x4d:
                        ((i%5)==2)?0x6e:
                        ((i%5)==3)?0x4b:
                        0x19;
        }
        return new String(out);
    }    
}
