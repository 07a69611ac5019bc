package com.jgoodies.help;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import com.jgoodies.swing.components.BoldFontTree;

/**
 * A DefaultTreeCellRenderer that draws HelpTree cells with an appropriate icon.
 * The HelpNode objects stored in the nodes get extracted and
 * used to determine an icon, font and color.
 */
class HelpTreeCellRenderer extends DefaultTreeCellRenderer {
    
    private HelpTreeCellRenderer() {
    }

    HelpTreeCellRenderer(TreeAccessTag tag) {
        this();
    }

    /**
     *  Returns this tree's cell renderer component.
     *  
     *  @param tree        the JTree
     *  @param value       the TreeCell value to be rendered
     *  @param sel         whether the cell is selected
     *  @param expanded    whether the cell is expanded
     *  @param leaf        whether the cell is a leaf node
     *  @param row         the row index of the node being rendered
     *  @param hasFocus    whether the cell has focus
     *  @return the tree cell's renderer component
     */
    public Component getTreeCellRendererComponent(
        JTree tree, Object value, boolean sel,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {

        super.getTreeCellRendererComponent(tree, value, sel,
            expanded, leaf, row, hasFocus);
        String label =
            tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
        HelpNode node =
            (HelpNode) ((DefaultMutableTreeNode) value).getUserObject();

        if (null == node) return this; // no help node assigned.

        setText(label);
        selected = node.isFolder() ? false : sel;
        setForeground(selected ? getTextSelectionColor() : getTextNonSelectionColor());
        setIcon(node.getIcon(expanded));
        setFont(node.isFolder() ? ((BoldFontTree) tree).getBoldFont() : tree.getFont());
        return this;
    }

}
