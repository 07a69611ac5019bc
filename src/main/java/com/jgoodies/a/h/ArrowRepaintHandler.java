package com.jgoodies.a.h;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints the button returned by <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(com.jgoodies.swing.components.PopupButtonPanel)</code>
 * whenever a state change arrives.
 */
final class ArrowRepaintHandler implements ChangeListener {
	
	private final com.jgoodies.swing.components.PopupButtonPanel panel;
	
	private 
	ArrowRepaintHandler(com.jgoodies.swing.components.PopupButtonPanel owner) { 
		super();
		this.panel = owner;
	}
    
    // Implementation of ChangeListener Interface ***************************

    public void	stateChanged(ChangeEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).repaint();	
    }

    /** Package-level constructor; the marker argument is ignored. */
    ArrowRepaintHandler(com.jgoodies.swing.components.PopupButtonPanel owner, ConstructorMarker marker) {
        this(owner);
    }
        
}
