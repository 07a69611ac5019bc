package com.jgoodies.statistics.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A listener that selects the document's selected node
 * in the application.
 */
class SelectedNodeListener implements PropertyChangeListener {
    
    private final AbstractTabbedView owner;


    SelectedNodeListener(AbstractTabbedView owner) {
        this.owner = owner;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        owner.getApplication().selectNode(
                owner.getDocument().getSelectedNode());
    }
    
}
