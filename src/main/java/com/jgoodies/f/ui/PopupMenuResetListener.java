package com.jgoodies.f.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to UIManager property changes to remove the old popup menu.
 */
class PopupMenuResetListener implements PropertyChangeListener{
    /**
     * Holds the owner of this listener.
     */
    private final PopupTriggerAdapter owner;


    /**
     * Constructs a listener for the given owner.
     */
    PopupMenuResetListener(PopupTriggerAdapter owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        PopupTriggerAdapter.setPopupMenu(owner, null);
    }

}
