package com.jgoodies.a.h;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Updates the rollover and pressed state of the button returned by
 * <code>n.c(n)</code> when the associated popup becomes visible
 * or invisible.
 */
final class g implements PopupMenuListener {
	
	private final n a;
    
	private g(n owner) {
		super();
		this.a = owner;
	}
	
    // Implementation of PopupMenuListener Interface ************************
    public void	popupMenuCanceled(PopupMenuEvent e) { /* Nothing to do */ }
    
    public void	popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    	n.c(a).getModel().setRollover(n.d(a));    	
    	n.c(a).getModel().setPressed(false);  	
    }
    
    public void	popupMenuWillBecomeVisible(PopupMenuEvent e) {
    	n.c(a).getModel().setRollover(true);
    	n.c(a).getModel().setPressed(true);    
    }

    /** Package-level constructor; the marker argument is ignored. */
    g(n owner, c marker) {
        this(owner);
    }
	
}
