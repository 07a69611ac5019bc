package com.jgoodies.help.dialogs;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the AboutDialog's summary text to the system clipboard.
 *
 */
class CopyActionListener implements ActionListener {
    private final AboutDialog owner;

    /**
     * Constructs a copy action listener for the specified owner.
     *
     * @param owner  the About dialog that owns this action listener
     */
    CopyActionListener(AboutDialog owner) {
        this.owner = owner;
    }

    // Implementing the ActionListener Interface **************************

    /**
     * Copies the summary text into the system clipboard.
     *
     * @param e  the action event
     */
    public void actionPerformed(ActionEvent e) {
        Transferable   t   = new StringSelection(AboutDialog.detailsTextOf(owner));
        Clipboard      cb  = owner.getToolkit().getSystemClipboard();
        cb.setContents(t, (ClipboardOwner)t);
    }
}
