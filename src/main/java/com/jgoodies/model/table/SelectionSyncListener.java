/*
 * Listens to a ValueSelectionModel's value model and, on every change, writes the currently
 * matched index back through setSelectedIndex. That call updates the superclass selection state
 * and then sets the value again. Nothing happens when no item matches and the index is -1.
 */
package com.jgoodies.model.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Re-applies the selected index when the underlying value changes.
 */
final class SelectionSyncListener implements PropertyChangeListener {

    private final ValueSelectionModel  selectionModel;

    SelectionSyncListener(ValueSelectionModel selectionModel) {
        this.selectionModel = selectionModel;
    }

    public void propertyChange(PropertyChangeEvent e) {
        int index = selectionModel.getSelectedIndex();
        if (index != -1) {
            selectionModel.setSelectedIndex(index);
        }
    }
}
