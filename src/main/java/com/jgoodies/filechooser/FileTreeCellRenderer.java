package com.jgoodies.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A tree cell renderer, that uses the {@link FileSystemFacade}
 * to render local file names and icons.
 */
class FileTreeCellRenderer extends DefaultTreeCellRenderer {

    private FileTreeCellRenderer() {
    }

    /**
     * Configures the renderer based on the passed in components.
     * Nodes are always rendered as non-leaf nodes.
     * The icon depends on the <code>selected</code> parameter.
     *
     * @return the renderer component
     */
    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {

        super.getTreeCellRendererComponent(tree, value, selected, expanded, false, row, hasFocus);

        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        if ((null == userObject) || !(userObject instanceof File)) {
            return this;
        }
        File file = (File) userObject;

        FileSystemFacade facade = FileSystemFacade.getInstance();
        setText(facade.getDisplayName(file));
        setIcon(facade.getIconFor(file, selected));
        return this;
    }


    FileTreeCellRenderer(TreeSelectionHandler outer) {
        this();
    }
}
