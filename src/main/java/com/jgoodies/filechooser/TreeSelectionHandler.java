/*
 * Passes each tree selection change to the dialog's private updateSelection through the static
 * bridge, using the last component of the event path.
 */
package com.jgoodies.filechooser;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {

    private final FileChooserDialog chooser;

    TreeSelectionHandler(FileChooserDialog chooser) {
        this.chooser = chooser;
    }

    public void valueChanged(TreeSelectionEvent e) {
        // The cast assumes the tree holds only FileNode instances.
        FileNode node = (FileNode) (e.getPath().getLastPathComponent());
        FileChooserDialog.accessUpdateSelection(chooser, node);
    }
}
