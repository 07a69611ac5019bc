/*
 * Renders each tree row with this one reused label: the default renderer sets up first, then the
 * row's text, colors and font, the PathTreeNode's icon for the selected state and its description
 * as tooltip replace those defaults. Values must be PathTreeNode.
 */
package com.jgoodies.jpathreport.ui.browser;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import com.jgoodies.jpathreport.file.tree.PathTreeNode;

/**
 * A tree cell renderer that displays icons next to tree nodes
 * and tool tips with the node's description.
 */
class TreeNodeRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        int flow = FavoritesDialog.loopGuard;
        super.getTreeCellRendererComponent(tree, value, this.selected, expanded, leaf, row, hasFocus);

        String text = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
        PathTreeNode node = (PathTreeNode) value;

        setText(text);
        setForeground(sel ? getTextSelectionColor() : getTextNonSelectionColor());
        setIcon(node.getIcon(sel));
        setFont(tree.getFont());

        this.selected = sel;
        // Per-node tooltips appear only because TreePanel registers the tree with the tooltip
        // manager.
        setToolTipText(node.getDescription());
        if (flow != 0) {
            com.jgoodies.core.beans.PrintState.c_2++;
        }

        return this;
    }

}
