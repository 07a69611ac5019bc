package com.jgoodies.app.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the charts whenever one of the observed buffered models changes.
 *
 * @see     ChartSettingsPanel
 */
class ChartRefreshListener implements PropertyChangeListener {

    private final ChartSettingsPanel panel;


    ChartRefreshListener(ChartSettingsPanel panel) {
        this.panel = panel;
    }


    /**
     * Refreshes the charts of the observed panel.
     */
    public void propertyChange(PropertyChangeEvent e) {
        ChartSettingsPanel.refresh(panel);
    }

}
