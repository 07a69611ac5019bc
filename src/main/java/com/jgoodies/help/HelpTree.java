package com.jgoodies.help;

import javax.swing.tree.TreeModel;

import com.jgoodies.swing.components.BoldFontTree;

/**
 * A JTree with a special cell renderer to render the HelpNode
 * objects kept in the TreeNodes.
 */
final class HelpTree
    extends BoldFontTree {

    private HelpTree(TreeModel model) {
        super(model);
    }

    HelpTree(TreeModel model, TreeAccessTag tag) {
        this(model);
    }
    
    /**
     *  Updates the UI and sets up a special cell renderer.
     */
    public void updateUI() {
        super.updateUI();
        setCellRenderer(new HelpTreeCellRenderer(null));
    }


}
