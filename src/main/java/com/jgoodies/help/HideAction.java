package com.jgoodies.help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 *  Hides the navigator on a menu or toolbar action.
 *
 */
class HideAction extends AbstractAction {
	
    public void actionPerformed(ActionEvent e) {
        HelpManager.hideNavigator();
    }

}
