package com.jgoodies.statistics.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A listener that selects the chart settings' selected node
 * in the application model.
 */
class SelectedNodeListener implements PropertyChangeListener {
    
    private final AbstractTabbedView owner;


    SelectedNodeListener(AbstractTabbedView owner) {
        this.owner = owner;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        owner.getApplicationModel().selectNode(
                owner.getChartSettings().getSelectedNode());
    }
    
}
