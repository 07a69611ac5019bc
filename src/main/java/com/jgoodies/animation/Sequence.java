/*
 * Plays child animations one after another, each starting when the previous one's duration ends,
 * so the total duration is the sum of the children's. For a time t it walks the children, adding
 * up offsets, to find the child whose range holds t and passes it the local time. The child found
 * this way becomes current, and switching to another child resets the previous one.
 */
package com.jgoodies.animation;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Sequence implements Animation {
    
    private final List children;
    
    /**
     * The sum of child durations as each one reported when it was added.
     */
    private long duration = 0;
    private Animation current = null;
    
    
    // Instance Creation ****************************************************
    
    public Sequence() {
        children = new ArrayList();
    }
    
    
    public void add(Animation child) {
        children.add(child);
        duration += child.duration();
    }
    
    
    /**
     * The outgoing child is reset before the switch, so it starts fresh if it is reached again. A
     * call for the child that is already current does nothing.
     */
    private synchronized void activate(Animation animation) {
        if (animation == current) return;
        if (current != null) {
            current.reset();
        }
        current = animation;
    }
    
    
    // Animation ************************************************************
    
    public long duration() {
        return duration;
    }

    
    /**
     * Only a Delay child answers here. With a 1000 ms child followed by a 500 ms Delay, t 1200
     * gives 500 - 200 = 300; every other case returns -1.
     */
    public long remainingAt(long t) {
        long offset = 0;
        for (Iterator i=children.iterator(); i.hasNext();) {
            Animation child = (Animation) i.next();
            long tStart = t - offset;
            long childDuration = child.duration();
            if (0 <= tStart && tStart < childDuration && child instanceof Delay) {
                activate(child);
                return child.remainingAt(tStart);
            }
            offset += childDuration;
            if (AnimatedPanel.singleStep) break;
        }
        return -1;
    }

    
    public void reset() {
        for (Iterator i=children.iterator(); i.hasNext();) {
            Animation child = (Animation) i.next();
            child.reset();
            if (AnimatedPanel.singleStep) break;
        }
    }

    
    public void paint(Graphics2D g2, int width, int height, long t) {
        long offset = 0;
        for (Iterator i=children.iterator(); i.hasNext();) {
            Animation child = (Animation) i.next();
            long tStart = t - offset;
            long childDuration = child.duration();
            // A time outside every child's range paints nothing and leaves current unchanged.
            if (0 <= tStart && tStart < childDuration) {
                child.paint(g2, width, height, tStart);
                activate(child);
                return;
            }
            offset += childDuration;
            if (AnimatedPanel.singleStep) break;
        }
    }
    
}
