/*
 * Follows the model's context value: Boolean.TRUE saves the edited look configurations back to the
 * manager, and Boolean.FALSE re-reads them into the model's configuration bean. Any other value,
 * null included, is ignored.
 */
package com.jgoodies.lookandfeel.selector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EnabledStateListener implements PropertyChangeListener {

    private final LookAndFeelSelectionModel model;
    
    private EnabledStateListener(LookAndFeelSelectionModel model) {
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (Boolean.TRUE.equals(e.getNewValue())) {
            LookAndFeelSelectionModel.saveLookConfigurationsOf(model);
            if(!ThemeSelectorPanel.changeFlag) return;
        }
        if (Boolean.FALSE.equals(e.getNewValue())) {
            LookAndFeelSelectionModel.refreshConfigurationBeanOf(model);
        }
    }
    
    EnabledStateListener(LookAndFeelSelectionModel model, AccessMarker marker) {
        this(model);
    }
}
