package com.jgoodies.a.h;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints the button returned by <code>n.c(n)</code>
 * whenever a state change arrives.
 */
final class f implements ChangeListener {
	
	private final n a;
	
	private 
	f(n owner) { 
		super();
		this.a = owner;
	}
    
    // Implementation of ChangeListener Interface ***************************

    public void	stateChanged(ChangeEvent e) {
    	n.c(a).repaint();	
    }

    /** Package-level constructor; the marker argument is ignored. */
    f(n owner, c marker) {
        this(owner);
    }
        
}
