package com.jgoodies.a.d;

import com.jgoodies.core.beans.PrintState;

import java.util.List;

/**
 * The list of look configurations and the one selected.
 */
public final class b extends PrintState {

    private final List configurations;
    private a selection;

    b(List configurations, a selection) {
        this.configurations = configurations;
        this.selection = selection;
    }

    public List getConfigurations() {
        return configurations;
    }

    public a getSelection() {
        return selection;
    }

    public void setSelection(a newSelection) {
        a oldSelection = selection;
        selection = newSelection;
        firePropertyChange("", oldSelection, newSelection);
    }
}
