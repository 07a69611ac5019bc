package com.jgoodies.animation;

import java.awt.Graphics2D;

public interface Animation {
    
    /**
     * Returns the overall length of the animation.
     * Returns -1 in case of an infinite animation.
     * 
     * @return the overall length of the animation 
     *     or -1 in case of an infinite animation
     */
    long duration();
 
    /**
     * Returns the remaining time of an animation element at a given point in time.
     * Typically applicable for sequence children.
     * 
     * @return the remaining time of an animation element
     *     or -1 if this is not supported or applicable
     */
    long remainingAt(long t);
    
    /**
     * Restarts this animation, i.e. reinitializes the required internal state.
     */
    void reset();
    
    /**
     * Paints the animation at the given point in time.
     * 
     * @param g2 the graphics context to paint on
     * @param width the width of the render area
     * @param height the height of the render area
     * @param t the time frame used for rendering
     */
    void paint(Graphics2D g2, int width, int height, long t);

}
