/*
 * Listener registered by addViewModeListener that, on each view-mode property change, shows the
 * mode selector card matching the panel's new view mode.
 */
package com.jgoodies.statistics.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ViewModeChangeListener implements PropertyChangeListener {
    
    private final StatisticsPanel owner;


    ViewModeChangeListener(StatisticsPanel owner) {
        this.owner = owner;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        owner.showModeCard(owner.getViewMode());
    }
    
}
