package com.jgoodies.help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.jgoodies.printing.PrintSupport;

/**
 *  Shows the page setup on a menu or toolbar action.
 *
 */
class PageSetupAction extends AbstractAction {
	
	
    public void actionPerformed(ActionEvent e) {
    	PrintSupport.showPageSetup();
    }

	
}
