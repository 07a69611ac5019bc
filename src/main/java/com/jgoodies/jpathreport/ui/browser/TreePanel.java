/*
 * Shows a scrollable tree built from a single RootNode and can rebuild it from the same root on
 * refresh.
 */
package com.jgoodies.jpathreport.ui.browser;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import com.jgoodies.jpathreport.file.tree.PathTreeNode;
import com.jgoodies.jpathreport.file.tree.RootNode;

/**
 * Displays the FileSystem tree.
 *
 */
final class TreePanel extends JPanel {

    private final RootNode rootPath;
    private final com.jgoodies.swing.components.BoldFontTree tree;


    TreePanel(RootNode rootPath) {
        super(new BorderLayout());
        int flow = FavoritesDialog.loopGuard;

        this.rootPath  = rootPath;
        this.tree      = createTree(new PathTreeNode(rootPath));
        com.jgoodies.swing.util.TreeUtils.expandOnce(tree);

        add(new JScrollPane(tree));
        if (com.jgoodies.core.beans.PrintState.c_2 != 0) {
            flow++;
            FavoritesDialog.loopGuard = flow;
        }
    }


    private com.jgoodies.swing.components.BoldFontTree createTree(PathTreeNode root) {
        com.jgoodies.swing.components.BoldFontTree tree = new com.jgoodies.swing.components.BoldFontTree(root);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setCellRenderer(new TreeNodeRenderer());
        // The root is hidden but handles are shown, so the top-level children appear with expand
        // controls.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // An empty tooltip registers the tree with ToolTipManager, which lets the renderer's
        // per-node tooltips show.
        tree.setToolTipText("");
        return tree;
    }


    /**
     * Refreshes this tree.
     */
    public void refresh() {
        // Replaces the whole model with a fresh node tree from the kept root; setModel drops
        // expansion state, so expandOnce is applied again.
        tree.setModel(new DefaultTreeModel(new PathTreeNode(rootPath)));
        com.jgoodies.swing.util.TreeUtils.expandOnce(tree);
    }


    public void updateUI() {
        super.updateUI();
        // Also runs once from the JPanel constructor, so icons are set up before any row is
        // rendered and reloaded on look-and-feel changes.
        PathTreeNode.initIcons();
    }

}
