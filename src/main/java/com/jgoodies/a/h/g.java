package com.jgoodies.a.h;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Updates the rollover and pressed state of the button returned by
 * <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(com.jgoodies.swing.components.PopupButtonPanel)</code> when the associated popup becomes visible
 * or invisible.
 */
final class g implements PopupMenuListener {
	
	private final com.jgoodies.swing.components.PopupButtonPanel a;
    
	private g(com.jgoodies.swing.components.PopupButtonPanel owner) {
		super();
		this.a = owner;
	}
	
    // Implementation of PopupMenuListener Interface ************************
    public void	popupMenuCanceled(PopupMenuEvent e) { /* Nothing to do */ }
    
    public void	popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(a).getModel().setRollover(com.jgoodies.swing.components.PopupButtonPanel.isPopupVisible(a));    	
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(a).getModel().setPressed(false);  	
    }
    
    public void	popupMenuWillBecomeVisible(PopupMenuEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(a).getModel().setRollover(true);
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(a).getModel().setPressed(true);    
    }

    /** Package-level constructor; the marker argument is ignored. */
    g(com.jgoodies.swing.components.PopupButtonPanel owner, c marker) {
        this(owner);
    }
	
}
