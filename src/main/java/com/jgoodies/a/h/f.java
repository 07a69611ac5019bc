package com.jgoodies.a.h;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints the button returned by <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(com.jgoodies.swing.components.PopupButtonPanel)</code>
 * whenever a state change arrives.
 */
final class f implements ChangeListener {
	
	private final com.jgoodies.swing.components.PopupButtonPanel a;
	
	private 
	f(com.jgoodies.swing.components.PopupButtonPanel owner) { 
		super();
		this.a = owner;
	}
    
    // Implementation of ChangeListener Interface ***************************

    public void	stateChanged(ChangeEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(a).repaint();	
    }

    /** Package-level constructor; the marker argument is ignored. */
    f(com.jgoodies.swing.components.PopupButtonPanel owner, c marker) {
        this(owner);
    }
        
}
