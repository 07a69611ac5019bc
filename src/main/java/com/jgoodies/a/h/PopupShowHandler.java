package com.jgoodies.a.h;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the popup returned by <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupMenu(com.jgoodies.swing.components.PopupButtonPanel)</code> below the component
 * returned by <code>com.jgoodies.swing.components.PopupButtonPanel.getButton(com.jgoodies.swing.components.PopupButtonPanel)</code> and arms the model of <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(com.jgoodies.swing.components.PopupButtonPanel)</code>.
 */

final class PopupShowHandler implements ActionListener {

    private final com.jgoodies.swing.components.PopupButtonPanel panel;

    private PopupShowHandler(final com.jgoodies.swing.components.PopupButtonPanel owner) {
		super();
		this.panel = owner;
	}


    // Implementation of ActionListener Interface ***************************

    public void actionPerformed(ActionEvent e) {
        com.jgoodies.swing.components.PopupButtonPanel.getPopupMenu(panel).show(com.jgoodies.swing.components.PopupButtonPanel.getButton(panel), 0, com.jgoodies.swing.components.PopupButtonPanel.getButton(panel).getHeight());
        com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(panel).getModel().setArmed(true);
    }

    /** Package-level constructor; the marker argument is ignored. */
    PopupShowHandler(com.jgoodies.swing.components.PopupButtonPanel owner, ConstructorMarker marker) {
        this(owner);
    }

}
