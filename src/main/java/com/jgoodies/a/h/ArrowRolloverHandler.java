package com.jgoodies.a.h;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Updates the rollover state of the button returned by
 * <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(com.jgoodies.swing.components.PopupButtonPanel)</code> when the mouse enters or exits.
 */
final class ArrowRolloverHandler extends MouseAdapter {

	private final com.jgoodies.swing.components.PopupButtonPanel panel;

    private ArrowRolloverHandler(com.jgoodies.swing.components.PopupButtonPanel owner) {
		super();
		this.panel = owner;
	}


    // Implementation of MouseListener Interface ****************************

    public void mouseEntered(MouseEvent e) {
        com.jgoodies.swing.components.PopupButtonPanel.setPopupVisible(panel, true);
        com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).getModel().setRollover(true);
    }


    public void mouseExited(MouseEvent e) {
        com.jgoodies.swing.components.PopupButtonPanel.setPopupVisible(panel, false);
        com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).getModel().setRollover(com.jgoodies.swing.components.PopupButtonPanel.getPopupMenu(panel).isVisible());
    }

    /** Package-level constructor; the marker argument is ignored. */
    ArrowRolloverHandler(com.jgoodies.swing.components.PopupButtonPanel owner, ConstructorMarker marker) {
        this(owner);
    }

}
