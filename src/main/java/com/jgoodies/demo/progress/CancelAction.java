/*
 * Swing action behind the progress panel's Cancel button; performing it only hands control to the
 * panel's confirmCancel, which does the pausing and asking. Instances come from the
 * package-private two-argument constructor, which delegates to the private one and ignores its
 * marker argument, and the action's name is produced by the local decode helper.
 */
package com.jgoodies.demo.progress;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Asks the progress panel to confirm cancelling the current operation.
 */

final class CancelAction extends AbstractAction {
    
    private final ProgressPanel dialog;

    
    private CancelAction(ProgressPanel dialog) {
        super(decode(""));
        this.dialog = dialog;
    }
    

    /**
     * Asks the progress panel to confirm the cancellation.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.confirmCancel();
    }
    
    
    CancelAction(ProgressPanel dialog, PanelStub stub) {
        this(dialog);
    }
    
    
    /**
     * Decodes an encoded string.
     */
    private static String decode(String aString) {
        // XORs each character with one of five keys chosen by its index modulo 5, so running the
        // routine twice on a string gives back the input.
        char[] chars = aString.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:  chars[i] ^= 92; break;
                case 1:  chars[i] ^= 71; break;
                case 2:  chars[i] ^= 106; break;
                case 3:  chars[i] ^= 106; break;
                default: chars[i] ^= 8; break;
            }
        }
        return new String(chars);
    }
    
}
