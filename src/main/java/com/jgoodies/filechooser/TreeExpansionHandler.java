/*
 * Tree listener that loads a node's children just before the node expands, and shows a wait cursor
 * on the dialog while the loading runs.
 */
package com.jgoodies.filechooser;

import java.awt.Cursor;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

class TreeExpansionHandler implements TreeWillExpandListener {
    private final FileChooserDialog chooser;

    TreeExpansionHandler(FileChooserDialog chooser) {
        this.chooser = chooser;
    }

    public void treeWillExpand(TreeExpansionEvent expansionEvent) {
        // Assumes every node in the tree is a FileNode; any other node type throws
        // ClassCastException.
        FileNode node = (FileNode) expansionEvent.getPath().getLastPathComponent();
        try {
            chooser.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            node.loadChildren();
        } finally {
            // Runs in finally, so the default cursor comes back even if loadChildren throws.
            chooser.setCursor(Cursor.getDefaultCursor());
        }
    }

    public void treeWillCollapse(TreeExpansionEvent expansionEvent) {
        // Do nothing.
    }
}
