package com.jgoodies.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Listens to PropertyChange events of a JTree and scrolls the
 *  tree to make the selection visible.
 *
 */
class TreeSelectionScroller implements PropertyChangeListener {
    
    private final NavigatorTreePanel tree;
    
    
    // Instance Creation ******************************************************
    
    private TreeSelectionScroller(NavigatorTreePanel builder) {
        this.tree = builder;
    }

    TreeSelectionScroller(NavigatorTreePanel builder, TreeAccessTag tag) {
        this(builder);
    }


    // Event Handling *********************************************************

    public void propertyChange(PropertyChangeEvent e) {
        NavigatorTreePanel.getTree(tree).scrollPathToVisible(NavigatorTreePanel.getTree(tree).getSelectionPath());
    }
}
