package com.jgoodies.e.a;

public interface o {

    /** 
     * Returns the value at the given time.
     */
    float valueAt(long time);

    /** 
     * Returns the duration in milliseconds.
     */
    long getDuration();

}
