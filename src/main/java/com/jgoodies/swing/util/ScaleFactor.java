package com.jgoodies.swing.util;

import com.jgoodies.core.beans.PrintState;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Represents a fixed scale factor and provides operations to scale
 * instances of <code>Dimension</code> by the given scale factor.
 */
public final class ScaleFactor {

    private static final float INVERSE_SQRT_TWO_VALUE = 1.0f / (float)Math.sqrt(2.0);

    /**
     * Unscaled <code>ScaleFactor</code> that stays with a ratio of 1.0.
     */
    public static final ScaleFactor ONE                 = new ScaleFactor(1.0f);

    /**
     * ScaleFactor with a ratio of 1.25.
     */
    public static final ScaleFactor ONE_AND_QUARTER     = new ScaleFactor(1.25f); 

    /**
     * ScaleFactor with a ratio of 4/3.
     */
    public static final ScaleFactor FOUR_THIRDS         = new ScaleFactor(1.3333334f);

    /**
     * The default <code>ScaleFactor</code> is based on a standard ratio of 4/3.
     */
    public static final ScaleFactor DEFAULT             = FOUR_THIRDS;

    /**
     * ScaleFactor with a ratio of 1/Sqrt(2).
     */
    public static final ScaleFactor INVERSE_SQRT_TWO    = new ScaleFactor(INVERSE_SQRT_TWO_VALUE);

    /**
     * ScaleFactor with a ratio of Sqrt(2).
     */
    public static final ScaleFactor SQRT_TWO            = new ScaleFactor(1.0f / INVERSE_SQRT_TWO_VALUE);

    
    private final float  	ratio;

    // Instance Creation *************************************************************

    /**
     * Creates a <code>ScaleFactor</code> for the given ratio.
     */
    public ScaleFactor(float ratio) {
        this.ratio = ratio;
    }


    // Operations *******************************************************************
    
    /**
     * Scales the <code>sourceSize</code> width or height
     * by the receiver ratio. Adds additional lengths in both horizontal
     * and vertical orientation before scaling and removes them afterwards.<p>
     * 
     * Examples of use: <pre>
     *     scaleDimension(new Dimension(80, 1), 10, 0)
     *     scaleDimension(new Dimension(80, 15), 8, 3)</pre>
     * 
     * @param sourceSize    the reference size to be scaled
     * @param xAdd          the additional horizontal length
     * @param yAdd          the additional vertical length
     * @return the scaled Dimension
     */
    public Dimension scaleDimension(Dimension sourceSize, int xAdd, int yAdd) {
        boolean guard = ResourceManager.loopGuard;
        int sourceWidth   = sourceSize.width  + xAdd;
        int sourceHeight  = sourceSize.height + yAdd;

        // Compute the candidates.
        int scaledHeight  = Math.round(sourceHeight * ratio);
        int scaledWidth   = Math.round(sourceWidth  / ratio);

        // Enlarge the width if it is below the ratio, otherwise derive the height.
        boolean preferHeightScaling = sourceWidth < scaledHeight;
        
        Dimension target;
        if (preferHeightScaling)
            target = 
                new Dimension(scaledHeight - xAdd,   sourceHeight - yAdd);
        else
            target =
                new Dimension(sourceWidth  - xAdd, scaledWidth    - yAdd);
        if (guard) {
            PrintState.counter++;
        }
        return target;
    }


    /**
     * Returns a dimension with the given width and the height derived by the ratio.
     */
    public Dimension dimensionForWidth(int sourceWidth) {
        int scaledHeight  = Math.round(sourceWidth  / ratio);
        return new Dimension(sourceWidth, scaledHeight);
    }
    
    
    public void scalePreferredSize(JComponent c) {
        c.setPreferredSize(scaleDimension(c.getPreferredSize(), 6, 25));
    }
}
