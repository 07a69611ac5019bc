package com.jgoodies.demo.progress;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the owner's tree when a property changes.
 */
class PropertyChangeHandler implements PropertyChangeListener {
    
    private final ShellPanel owner;


    /**
     * Inits with its owning ShellPanel.
     * 
     * @param owner  the parent ShellPanel instance.
     */
    PropertyChangeHandler(ShellPanel owner) {
        this.owner = owner;
    }
    
    
    // PropertyChangeListener's Interface ***************************************
    
    
    /**
     * Updates the owner's tree.
     * 
     * @param evt  the property change event
     */
    public void propertyChange(PropertyChangeEvent evt) {
        ShellPanel.treeOf(owner).refreshSelection();
    }


}
