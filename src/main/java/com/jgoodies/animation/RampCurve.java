/*
 * A piecewise-linear Curve. It ramps from a start value to a peak over fadeIn, holds the peak
 * until fadeOutStarts, ramps to an end value by fadeOutEnds and then holds the end value. Times
 * are milliseconds from the curve's start, and the duration is fadeOutEnds.
 */
package com.jgoodies.animation;

final class RampCurve implements Curve {
    
    private final long fadeIn; 
    private final long fadeOutStarts; 
    private final long fadeOutEnds;
    
    private final float startValue;
    private final float maxFade;
    private final float endValue;
    

    // Instance Creation ****************************************************
    
    RampCurve(long fadeIn, long fadeOutEnds, float sVal, float eVal) {
        // Here eVal becomes the peak and sVal the end value. With fadeIn equal to fadeOutEnds, the
        // curve ramps from sVal to eVal, returns eVal exactly at fadeIn and returns sVal after
        // that.
        this(fadeIn, fadeIn, fadeOutEnds, sVal, eVal, sVal);
    }
    

    RampCurve(long fadeIn, long fadeOutStarts, long fadeOutEnds, 
            float sVal, float maxFade, float eVal) {
        this.fadeIn         = fadeIn;
        this.fadeOutStarts  = fadeOutStarts;
        this.fadeOutEnds    = fadeOutEnds;
        this.startValue     = sVal;
        this.maxFade        = maxFade;
        this.endValue       = eVal;
    }
    
    
    static RampCurve constant(long timeLength, float value) {
        return new RampCurve(timeLength, timeLength, value, value);
    }
    
    // Accessing ************************************************************
    
    public long getDuration() {
        return fadeOutEnds;
    }
    
    
    public float valueAt(long pos) {
        // Position 0 returns the start value directly. On the ramp, a fadeIn of 1000 going from 0
        // to 1 gives 0.25 at position 250.
        if (pos == 0) {
            return startValue;
        } else if (pos < fadeIn) {
            return (startValue + (maxFade - startValue) / fadeIn * pos);
        } else if (pos <= fadeOutStarts) {
            return maxFade;
        } else if (pos < fadeOutEnds) {
            // This is the line through (fadeOutStarts, maxFade) and (fadeOutEnds, endValue). A
            // peak of 1 at 2000 falling to 0 at 3000 gives -0.001 × 2500 + 1 + 2 = 0.5.
            float coef = (endValue - maxFade) / (fadeOutEnds - fadeOutStarts);
            return coef *  pos + maxFade - coef * fadeOutStarts;
        } else {
            return endValue;
        }
    }

}
