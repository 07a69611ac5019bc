/*
 * An animation that paints nothing for a fixed length of time, so it serves as a gap in a sequence
 * or timeline.
 */
package com.jgoodies.animation;

import java.awt.Graphics2D;

public final class Delay implements Animation {
    
    private final long length;
    
    
    // Instance Creation ****************************************************
    
    public Delay(long length) {
        this.length = length;
    }
    
    
    // Animation ************************************************************
    
    public long duration() {
        return length;
    }

    
    public long remainingAt(long t) {
        // The remaining time counts down from the full length: a length of 500 at t 200 gives 300,
        // and times past the end give negative values.
        return length - t;
    }
    
    
    public void reset() {
    }
    
    
    public void paint(Graphics2D g2, int width, int height, long t) {
        // do nothing
    }
    
}
