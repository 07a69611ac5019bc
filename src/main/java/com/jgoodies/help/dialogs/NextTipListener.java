package com.jgoodies.help.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to {@link TipsDialog#callShowNextTip}.
 *
 */
class NextTipListener implements ActionListener {
    private final TipsDialog owner;

    /**
     * Constructs a listener that delegates to the given dialog.
     *
     * @param dlg   the owning dialog
     */
    NextTipListener(TipsDialog dlg) {
        this.owner = dlg;
    }

    // Implementing the ActionListener Interface **************************

    /**
     * Delegates to {@link TipsDialog#callShowNextTip}.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        TipsDialog.callShowNextTip(owner);
    }
}
