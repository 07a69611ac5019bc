package com.jgoodies.help.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to {@link AgreementDialog#callShowPrevious}.
 *
 */
class PreviousPageListener  implements ActionListener {
    private final AgreementDialog owner;

    /**
     * Constructs a listener that delegates to the given dialog.
     *
     * @param dlg   the owning dialog
     */
    PreviousPageListener(AgreementDialog dlg) {
        this.owner = dlg;
    }

    // Implementing the ActionListener Interface ****************************

    /**
     * Delegates to {@link AgreementDialog#callShowPrevious}.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        AgreementDialog.callShowPrevious(owner);
    }
}
