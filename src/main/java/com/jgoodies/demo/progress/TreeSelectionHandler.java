package com.jgoodies.demo.progress;

import com.jgoodies.usagestats.UsageNode;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Listens to tree selection changes and informs the application.
 */
class TreeSelectionHandler implements TreeSelectionListener {

    private final ShellPanel owner;


    /**
     * Inits with its owning ShellPanel.
     * 
     * @param owner  the parent ShellPanel instance.
     */
    TreeSelectionHandler(ShellPanel owner) {
        this.owner = owner;
    }


    // TreeSelectionListener's Interface **************************************

    /**
     * Uses the TreeSelection event to get the selected node and passes
     * it to the application.
     * 
     * @param e the TreeSelection description
     */
    public void valueChanged(TreeSelectionEvent e) {
        JTree tree = (JTree) e.getSource();
        UsageNode subTreeRoot = (UsageNode) tree.getLastSelectedPathComponent();
        if (null == subTreeRoot) return;
        owner.getApplication().selectNode(subTreeRoot);
    }

}
