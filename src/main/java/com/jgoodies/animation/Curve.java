package com.jgoodies.animation;

public interface Curve {

    /** 
     * Returns the value at the given time.
     */
    float valueAt(long time);

    /** 
     * Returns the duration in milliseconds.
     */
    long getDuration();

}
