package com.jgoodies.help;

import java.net.URL;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Listens to tree selection changes and sets the help's URL accordingly.
 */
final class NodeSelectionListener implements TreeSelectionListener {

    private final HelpNavigator navigator;


    private NodeSelectionListener(HelpNavigator owner) {
        this.navigator = owner;
    }


    /**
     * Called whenever the value of the selection changes.
     * Sets the navigator's URL to the URL associated
     * with the selected node.
     */
    public void valueChanged(TreeSelectionEvent e) {
        TreePath treePath = HelpNavigator.selectionModelOf(navigator)
                                .getSelectionPath();

        if (treePath == null)
            return;

        DefaultMutableTreeNode treeNode =
            (DefaultMutableTreeNode) treePath.getLastPathComponent();

        HelpNode               node   = (HelpNode) treeNode.getUserObject();

        URL                    url    = node.getUrl();

        if (url != null)
            navigator.setUrl(url);
    }


    NodeSelectionListener(HelpNavigator owner, NavigatorPopupAdapter unused) {
        this(owner);
    }

}
