/*
 * Pairs a child animation with its start time on a Timeline. The timeline subtracts this start
 * from its own time to get the child's local time.
 */
package com.jgoodies.animation;

class ScheduledEntry {
    
    private final Animation child;
    private final long start;
    
    
    ScheduledEntry(Animation child, long start) {
        this.child = child;
        this.start = start;
    }
    
    
    Animation getChild() {
        return child;
    }
    
    long getStart() {
        return start;
    }
    
}
