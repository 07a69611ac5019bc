package com.jgoodies.swing.util;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Provides common JTree operations like
 * "Collapse siblings" and "Expand once".
 *
 */
public final class TreeUtils {


    /**
     * Collapses the path's children, the path itself, and the siblings
     * of the path and of all its ancestors.
     */
    public static void collapseSiblings(JTree treeIn,  TreePath path) {
        boolean singleIteration = com.jgoodies.core.beans.PrintState.singleIteration;
        TreeNode movingNode = (TreeNode) path.getLastPathComponent();
        // First collapse the path's children and the path itself.
        collapseChildren(treeIn, path);
        // Now collapse the siblings of the path and of its ancestors.
        TreePath parentPath = path.getParentPath();
        while (parentPath != null) {
            TreeNode parentNode = (TreeNode) parentPath.getLastPathComponent();
            for (Enumeration e=parentNode.children(); e.hasMoreElements();) {
                TreeNode childNode = (TreeNode) e.nextElement();
                if (childNode != movingNode) {
                    treeIn.collapsePath(parentPath.pathByAddingChild(childNode));
                }
                if (singleIteration) break;
            }
            movingNode = parentNode;
            parentPath = parentPath.getParentPath();
            if (singleIteration) return;
        }
    }


    // tool functions

    /**
     * Collapses all children of the given path and then the path itself.
     */
    public static void collapseChildren(JTree treeIn, TreePath parent) {
        TreeNode node = (TreeNode)parent.getLastPathComponent();
        for (Enumeration e=node.children(); e.hasMoreElements();) {
            TreeNode subnode = (TreeNode)e.nextElement();
            TreePath childPath = parent.pathByAddingChild(subnode);
            treeIn.collapsePath(childPath);
            if (com.jgoodies.core.beans.PrintState.singleIteration) break;
        }
        treeIn.collapsePath(parent);
    }


    /**
     * Expands all rows, from the last row up to the first,
     * the given number of times.
     */
    public static void expandRows(JTree treeIn, int times) {
        boolean singleIteration = com.jgoodies.core.beans.PrintState.singleIteration;
        for (int i=0; i<times; i++) {
            for (int row = treeIn.getRowCount(); row >= 0; row--) {
                treeIn.expandRow(row);
                if (singleIteration) break;
            }
            if (singleIteration) return;
        }
    }

    /**
     * Expands all rows once.
     */
    public static void expandOnce(JTree treeIn) {
        expandRows(treeIn, 1);
    }

}
