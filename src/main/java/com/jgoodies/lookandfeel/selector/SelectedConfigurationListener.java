/*
 * On any property change that the model's theme selection reports, applies the model's currently
 * selected configuration again, so the model notifies its listeners.
 */
package com.jgoodies.lookandfeel.selector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectedConfigurationListener implements PropertyChangeListener {

    private final LookAndFeelSelectionModel model;
    
    private SelectedConfigurationListener(LookAndFeelSelectionModel model) {
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent e) {
        LookAndFeelSelectionModel.applyConfigurationOf(model,
                model.getSelectedConfiguration());
    }
    
    /**
     * Marker ignored; callers pass null.
     */
    SelectedConfigurationListener(LookAndFeelSelectionModel model, AccessMarker marker) {
        this(model);
    }
}
