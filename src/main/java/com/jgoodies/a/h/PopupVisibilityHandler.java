package com.jgoodies.a.h;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Updates the rollover and pressed state of the button returned by
 * <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(com.jgoodies.swing.components.PopupButtonPanel)</code> when the associated popup becomes visible
 * or invisible.
 */
final class PopupVisibilityHandler implements PopupMenuListener {
	
	private final com.jgoodies.swing.components.PopupButtonPanel panel;
    
	private PopupVisibilityHandler(com.jgoodies.swing.components.PopupButtonPanel owner) {
		super();
		this.panel = owner;
	}
	
    // Implementation of PopupMenuListener Interface ************************
    public void	popupMenuCanceled(PopupMenuEvent e) { /* Nothing to do */ }
    
    public void	popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).getModel().setRollover(com.jgoodies.swing.components.PopupButtonPanel.isPopupVisible(panel));    	
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).getModel().setPressed(false);  	
    }
    
    public void	popupMenuWillBecomeVisible(PopupMenuEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).getModel().setRollover(true);
    	com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).getModel().setPressed(true);    
    }

    /** Package-level constructor; the marker argument is ignored. */
    PopupVisibilityHandler(com.jgoodies.swing.components.PopupButtonPanel owner, ConstructorMarker marker) {
        this(owner);
    }
	
}
