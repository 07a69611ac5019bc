package com.jgoodies.demo.progress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Executes the application's command when an action is performed.
 */
class ActionHandler implements ActionListener {
    
    private final ShellPanel owner;
    
    
    /**
     * Inits with its owning ShellPanel.
     * 
     * @param owner  the parent ShellPanel instance.
     */
    ActionHandler(ShellPanel owner) {
        this.owner = owner;
    }
    
    
    // ActionListener's Interface **********************************************
    
    
    /**
     * Executes the application's command.
     * 
     * @param e  the ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        owner.getApplication().getCommand().execute(new Object[] { owner.getModel().getSelectedNode() });
    }
    
}
