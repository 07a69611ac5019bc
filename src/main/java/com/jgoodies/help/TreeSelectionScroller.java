package com.jgoodies.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Listens to PropertyChange events of a JTree and scrolls the
 *  tree to make the selection visible.
 *
 */
class TreeSelectionScroller implements PropertyChangeListener {
    
    private final NavigatorTreePanel treePanel;
    
    
    // Instance Creation ******************************************************
    
    private TreeSelectionScroller(NavigatorTreePanel panel) {
        this.treePanel = panel;
    }

    TreeSelectionScroller(NavigatorTreePanel panel, TreeAccessTag tag) {
        this(panel);
    }


    // Event Handling *********************************************************

    public void propertyChange(PropertyChangeEvent e) {
        NavigatorTreePanel.getTree(treePanel).scrollPathToVisible(NavigatorTreePanel.getTree(treePanel).getSelectionPath());
    }
}
