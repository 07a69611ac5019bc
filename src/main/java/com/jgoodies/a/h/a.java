package com.jgoodies.a.h;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Updates the rollover state of the button returned by
 * <code>com.jgoodies.swing.components.PopupButtonPanel.getButton(com.jgoodies.swing.components.PopupButtonPanel)</code> when the mouse enters or exits.
 */
final class a  extends MouseAdapter {

	private final com.jgoodies.swing.components.PopupButtonPanel a;

    private a(com.jgoodies.swing.components.PopupButtonPanel owner) {
		super();
		this.a = owner;
    	
    }


    // Implementation of MouseListener Interface ****************************

    public void mouseEntered(MouseEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.setPopupVisible(a, true);
    	com.jgoodies.swing.components.PopupButtonPanel.getButton(a).getModel().setRollover(true);
    }


    public void mouseExited(MouseEvent e) {
    	com.jgoodies.swing.components.PopupButtonPanel.setPopupVisible(a, false);
    	com.jgoodies.swing.components.PopupButtonPanel.getButton(a).getModel().setRollover(com.jgoodies.swing.components.PopupButtonPanel.getPopupMenu(a).isVisible());
    }

    /** Package-level constructor; the marker argument is ignored. */
    a(com.jgoodies.swing.components.PopupButtonPanel owner, c marker) {
        this(owner);
    }

}
