/*
 * Pairs the configurations built by LookConfigurationManager.getLookConfigurations with the
 * selected one, which LookConfigurationManager.setLookConfigurations applies and which is ignored
 * when null.
 */
package com.jgoodies.a.d;

import com.jgoodies.core.beans.PrintState;

import java.util.List;

/**
 * The list of look configurations and the one selected.
 */
public final class LookConfigurations extends PrintState {

    private final List configurations;
    private LookConfiguration selection;

    LookConfigurations(List configurations, LookConfiguration selection) {
        this.configurations = configurations;
        this.selection = selection;
    }

    public List getConfigurations() {
        return configurations;
    }

    public LookConfiguration getSelection() {
        return selection;
    }

    /**
     * The field changes before listeners are notified with the old and new value, so a listener
     * calling getSelection sees the new one.
     */
    public void setSelection(LookConfiguration newSelection) {
        LookConfiguration oldSelection = selection;
        selection = newSelection;
        firePropertyChange("", oldSelection, newSelection);
    }
}
