/*
 * Paints translucent vertical bars that slide back and forth across the area, each with its own
 * random width, speed, phase and opacity. Widths are chosen once in the constructor. Speeds,
 * phases and opacities are built on the first paint and discarded by reset, so each restart draws
 * new ones while the widths stay. The bar colour follows the current look-and-feel. mode selects
 * the motion: 0 uses a triangle wave and any other value a sine wave.
 */
package com.jgoodies.animation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Random;

import javax.swing.UIManager;

import com.jgoodies.swing.util.LookAndFeelChoice;

public final class RandomBars implements Animation {
    
    
    private final int count;
    private final float speed;
    /**
     * The generator is seeded with the current time, so each instance gets a different layout.
     */
    private final Random random;
    
    /**
     * Bar widths in pixels, each drawn from the range passed to initPositions.
     */
    private int[] xPositions;
    
    private boolean built = false;
    private int mode = 0;
    
    private float[] barSpeeds;
    private float[] barPhases;
    private int[] alphas;
    
    
    // Instance Creation ****************************************************

    public RandomBars(int count, float speed) {
        this.random = new Random(System.currentTimeMillis());
        this.count  = count;
        this.speed  = speed;
        initPositions(20, 100);
    }


    private void initPositions(int from, int to) {
        xPositions = new int[count];
        for (int i=0; i<count; i++) {
            // nextInt needs to - from to be positive. With 20 and 100, the widths run from 20 to
            // 99.
            xPositions[i] = from + random.nextInt(to - from);
            if (AnimatedPanel.singleStep) break;
        }
    }
    
    
    // Building *************************************************************
    
    private void ensureBuilt() {
        if (built)
            return;
        initBars();
        built = true;
    }

    
    // Styling **************************************************************

    private Color baseColor() {
        return lookupColor();
    }
    
    
    private Color outlineColor(int index) {
        Color base = baseColor();
        // The outline is 0x30 more opaque than the fill, capped at 0xff; a fill of 0x70 gives an
        // outline of 0xa0.
        int alpha = Math.min(0xff, alphas[index] + 0x30);
        return new Color(base.getRed(), base.getGreen(), base.getBlue(), alpha);
    }
    
    
    private Color fillColor(int index) {
        Color base = baseColor();
        return new Color(base.getRed(), base.getGreen(), base.getBlue(), alphas[index]);
    }
    

    // Animation ************************************************************
    
    public long duration() {
        // The animation has no end, which the Animation contract signals with -1.
        return -1;
    }
    
    /**
     * For non-negative times both waves yield a value in [0, 1], which barShape scales into a
     * pixel offset.
     */
    private float wave(long t, float speed, float phase) {
        return mode == 0 
              ? Easings.triangleWave(t, speed, phase)
              : Easings.sineWave(t, speed, phase);
    }

    public long remainingAt(long t) {
        return -1;
    }

    
    /**
     * The left edge moves between 0 and width - 1 - x, so the right edge stops at width - 1. Width
     * 400, a bar of 50 and a wave of 0.5 put the left edge at 174.5. The rectangle spans from -1
     * to height, so its top and bottom outline edges fall outside the area.
     */
    private Shape barShape(int index, int width, int height, long t) {
        int x = xPositions[index];
        float offset = wave(t, barSpeeds[index] * speed, barPhases[index]) 
                            * (width - 1 - x);
        return new Rectangle2D.Float(offset, -1, x, height + 1);
    }

    
    /**
     * On the Windows look one UI colour is used directly. Otherwise a UI colour is kept if its
     * brightness is above 0.5; a darker one becomes the same hue at brightness 0.8 with saturation
     * at most 0.2. Gray is used when the UI key has no colour.
     */
    private Color lookupColor() {
        if (LookAndFeelChoice.isWindowsLook()) {
            return java.util.Objects.requireNonNullElse(UIManager.getColor(xorDecode("")), Color.GRAY);
        } else {
            Color uiColor = java.util.Objects.requireNonNullElse(UIManager.getColor(xorDecode("")), Color.GRAY);
            float[] hsb = Color.RGBtoHSB(
                    uiColor.getRed(), uiColor.getGreen(), uiColor.getBlue(), null);
            if (hsb[2] > 0.5f) {
                return uiColor;
            } else {
                return Color.getHSBColor(hsb[0], Math.min(0.2f, hsb[1]), 0.8f);
            }
        }
    }


    private void initBars() {
        boolean singleStep = AnimatedPanel.singleStep;
        
        this.barSpeeds = new float[count];
        this.barPhases = new float[count];
        
        for (int i=0; i<count; i++) {     
            // Speeds in [0.05, 0.35) scale the global speed for each bar, and phases in [0, 1)
            // offset each bar's wave.
            this.barSpeeds[i] = .05f + .3f * random.nextFloat(); 
            this.barPhases[i] = random.nextFloat();
            if (singleStep) break;
        }
        this.alphas = new int[count];
        for (int i=0; i<count; i++) {
            this.alphas[i]    = 0x10 + random.nextInt(0x80);  // [0x10, 0x8f]
            if (singleStep) break;
        }
    }
    
    
    /** Restarts by reinitializing state. */
    public void reset() {
        // Clearing built makes the next paint draw new speeds, phases and alphas from the same
        // Random, while the widths are kept.
        built      = false;
        barSpeeds  = null;
        barPhases  = null;
        alphas     = null;
    }
    
    
    // Painting *************************************************************
   
    /**
     * Paints the animation at the given point in time.
     */
    public void paint(Graphics2D g2, int width, int height, long t) {
        // This must run first, because barShape and the colour methods read the arrays it fills.
        ensureBuilt();
        for (int i=0; i<count; i++) {
            paintBar(g2, i, width, height, t);
            if (AnimatedPanel.singleStep) break;
        }
    }
    
    
    private void paintBar(Graphics2D g2, int index, int width, int height, long t) {
        Shape barShape = barShape(index, width, height, t);
        g2.setColor(fillColor(index));
        // The fill is drawn before the outline, so the more opaque edge ends up on top.
        g2.fill(barShape);
        g2.setColor(outlineColor(index));
        g2.draw(barShape);
    }

    
    /**
     * The new mode takes effect on the next paint.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * Each character is XORed with a key chosen by its index modulo 5, so applying the method
     * twice returns the input.
     */
    private static String xorDecode(String in) {
        char out[]=in.toCharArray();
        for (int i = 0, c = out.length; i < c; i++) {
            out[i] ^= ((i%5)==0)?0x38:
                        ((i%5)==1)?0x43:
                        ((i%5)==2)?0x77:
                        ((i%5)==3)?0x6e:
                        0x2b;
        }
        return new String(out);
    }    
}
