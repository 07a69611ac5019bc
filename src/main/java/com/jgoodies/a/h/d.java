package com.jgoodies.a.h;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the popup returned by <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupMenu(com.jgoodies.swing.components.PopupButtonPanel)</code> below the component
 * returned by <code>com.jgoodies.swing.components.PopupButtonPanel.getButton(com.jgoodies.swing.components.PopupButtonPanel)</code> and arms the model of <code>com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(com.jgoodies.swing.components.PopupButtonPanel)</code>.
 */

final class d implements ActionListener {

    private final com.jgoodies.swing.components.PopupButtonPanel a;

    private d(final com.jgoodies.swing.components.PopupButtonPanel owner) {
		super();
		this.a = owner;
	}


    // Implementation of ActionListener Interface ***************************

    public void actionPerformed(ActionEvent e) {
        com.jgoodies.swing.components.PopupButtonPanel.getPopupMenu(a).show(com.jgoodies.swing.components.PopupButtonPanel.getButton(a), 0, com.jgoodies.swing.components.PopupButtonPanel.getButton(a).getHeight());
        com.jgoodies.swing.components.PopupButtonPanel.getPopupArrow(a).getModel().setArmed(true);
    }

    /** Package-level constructor; the marker argument is ignored. */
    d(com.jgoodies.swing.components.PopupButtonPanel owner, c marker) {
        this(owner);
    }

}
