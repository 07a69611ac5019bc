package com.jgoodies.f.a;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to UIManager property changes to remove the old popup menu.
 */
class d implements PropertyChangeListener{
    /**
     * Holds the owner of this listener.
     */
    private final a owner;


    /**
     * Constructs a listener for the given owner.
     */
    d(a owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        a.setPopupMenu(owner, null);
    }

}
