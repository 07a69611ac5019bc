package com.jgoodies.ui.actions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to changes in the tree presentation and forces a tree redisplay.
 * 
 */
class TreeRefreshListener implements PropertyChangeListener {

    /**
     * Refers to the main frame for which the tree refreshes.
     */
    private final MainFrame frame;


    TreeRefreshListener(MainFrame frame) {
        this.frame = frame;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        frame.refreshTree();
    }

}
