package com.jgoodies.statistics.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A listener that synchronizes the owner's selection
 * whenever a property changes.
 */
class RefreshListener implements PropertyChangeListener {
    
    private final AbstractTabbedView owner;


    RefreshListener(AbstractTabbedView owner) {
        this.owner = owner;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        owner.syncSelection();
    }


}
