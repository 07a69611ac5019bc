/*
 * A Curve that swings between from and to along a sine wave whose weight decays over time, so the
 * value settles toward baseline. valueAt blends the wave with the baseline using the decay factor
 * and then maps the blend onto the from–to range.
 */
package com.jgoodies.animation;

import com.jgoodies.core.beans.PrintState;

class OscillatingCurve implements Curve {
    
    private final long duration;
    
    private final float from;
    private final float to;
    private final float baseline;
    
    private final float frequency;
    private final float phase;
    private final float decayRate;

    
    // Instance Creation ****************************************************
    
    OscillatingCurve(long duration, float from, float to, float baseline) {
        // The defaults are one cycle per second, a quarter-period phase so the wave starts at its
        // peak, and decay at twice the time rate.
        this(duration, from, to, baseline, 1.0f, 0.25f, 2.0f);
    }

    
    private OscillatingCurve(long duration, float from, float to, float baseline, 
                             float frequency, float phase, float decayRate) {
        this.duration  = duration;
        this.from      = from;
        this.to        = to;
        this.baseline  = baseline;
        this.frequency = frequency;
        this.phase     = phase;
        this.decayRate = decayRate;
    }


    // Accessing ************************************************************
    
    public long getDuration() {
        return duration;
    }
    
    
    /**
     * At t 0 the sine is 1 and the decay factor is 1, so the result is to. For large t the factor
     * nears 0, and the result nears from + (to - from) × baseline.
     */
    public float valueAt(long t) {
        boolean singleStep = AnimatedPanel.singleStep;
        
        final float wave   = Easings.sineWave(t, frequency, phase);
        final float factor = Easings.decayFactor((long) (t * decayRate));
        final float value  = wave * factor + baseline * (1 - factor);
        
        final float result = from + (to - from) * value;
        if (PrintState.level != 0) {
            AnimatedPanel.singleStep = !singleStep;
        }
        return result;
    }

}
