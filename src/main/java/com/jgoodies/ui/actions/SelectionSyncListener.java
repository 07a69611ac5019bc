package com.jgoodies.ui.actions;

import com.jgoodies.app.main.TreeSelection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to cache changes and forwards new selections to the tree model.
 * 
 */
class SelectionSyncListener implements PropertyChangeListener {

    /**
     * Refers to the main frame whose model receives the selection.
     */
    private final MainFrame frame;


    SelectionSyncListener(MainFrame frame) {
        this.frame = frame;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        TreeSelection selection = (TreeSelection) frame.cache.getLatestValue();
        if (selection.isEmpty()) {
            frame.resetMenuBar();
            if (MainFrame.pendingChanges == 0) {
                return;
            }
        }
        frame.getModel().setSelection(selection);
    }

}
