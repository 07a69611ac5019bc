package com.jgoodies.app.lifecycle;

/**
 * Describes a LifecycleEvent; an event that is fired at one of the 
 * various lifecycle phases of a Desktop application.
 * The event has a phase that identifies the type of the event.
 * Four lifecycle phases are identified: START-UP, READY, SHUTDOWN
 * and CLEAN-UP.
 *
 */
public final class LifecycleEvent {
    
    /**
     * Identifies the application's start-up phase.
     */
    public static final LifecyclePhase STARTUP = 
        new LifecyclePhase(decode(""));
    
    /**
     * Identifies the ready phase.
     */
    public static final LifecyclePhase READY = 
        new LifecyclePhase(decode(""));

    /**
     * Identifies the application's shutdown phase.
     */
    public static final LifecyclePhase SHUTDOWN = 
        new LifecyclePhase(decode(""));

    /**
     * Identifies the application's cleanup phase.
     */
    public static final LifecyclePhase CLEANUP = 
        new LifecyclePhase(decode(""));

    
    // Instance Data ***********************************************************
    
    private final LifecyclePhase phase;
    
    
    // Instance Creation *******************************************************
    
    /**
     * Constructs a <code>LifecycleEvent</code> with the specified 
     * <code>phase</code>.
     * 
     * @param phase the lifecycle event kind; one of the phase constants
     * @see #STARTUP
     * @see #READY
     * @see #SHUTDOWN
     * @see #CLEANUP
     */
    LifecycleEvent(LifecyclePhase phase) {
        this.phase = phase;
    }
    
    
    // Misc ******************************************************************
    
    /**
     * Returns a string representation of this <code>LifecycleEvent</code>.
     *
     * @return a string representation of this <code>LifecycleEvent</code>.
     */
    public String toString() {
        return decode("") +
            phase + ']';
    }

    private static String decode(final String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, size = chars.length; i < size; i++) {
            int index = i;
            switch (index % 5) {
            case 0:
                index = 55;
                break;
            case 1:
                index = 22;
                break;
            case 2:
                index = 7;
                break;
            case 3:
                index = 90;
                break;
            default:
                index = 75;
                break;
            }
            chars[i] = (char) (chars[i] ^ index);
        }
        return new String(chars);
    }
}
