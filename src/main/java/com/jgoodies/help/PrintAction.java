package com.jgoodies.help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.jgoodies.printing.PrintableDocument;

/**
 *  Prints the document on a menu or tool bar action.
 *
 */
class PrintAction extends AbstractAction {
	
	
    public void actionPerformed(ActionEvent e) {
        PrintableDocument.fromUrl(HelpManager.getCurrentUrl()).printWithDialog();
    }

	
}
