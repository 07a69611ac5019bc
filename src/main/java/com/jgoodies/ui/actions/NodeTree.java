package com.jgoodies.ui.actions;

import com.jgoodies.swing.components.BoldFontTree;
import com.jgoodies.swing.util.TreeUtils;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.app.main.TreeSelection;
import com.jgoodies.prefs.settings.TreeSettings;
import com.jgoodies.usagestats.RootNode;
import com.jgoodies.usagestats.UsageNode;

import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Displays nodes in a tree component.
 * 
 */
public final class NodeTree extends BoldFontTree {

    private final AbstractTreeModel model;


    /**
     * Instantiates a NodeTree with the given tree model. The model's root is
     * used as tree root. The tree renderer is configured; the selection model
     * is set to single selection. The work is delegated to the model; only the
     * presentation is handled here.
     * 
     * @param model
     */
    public NodeTree(AbstractTreeModel model) {
        super(model.getRoot());
        this.model = model;
        installRenderer();
        getSelectionModel()
                .setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setLargeModel(true);
    }


    public void installRenderer() {
        setCellRenderer(new NodeCellRenderer(model));
    }


    /**
     * Selects the specified node (provided it is visible) and passes the
     * request to the tree settings: e.g. expand the selection depending on the
     * expand mode presentation setting.
     * 
     * @param node
     *            the node to select
     */
    void selectNodeAndExpand(UsageNode node) {
        TreePath path = new TreePath(node.getPath());
        if (!this.isSelected(node))
            selectPathSilently(path);
        expandAndScroll(path);
    }


    void setRootNode(RootNode root) {
        setModel(new DefaultTreeModel(root));
    }


    /**
     * Installs only those listeners that have effect on the tree presentation;
     * all others are already wired as we delegate to the model.
     */
    public void installListeners() {
        getSettings()
                .addPropertyChangeListener(new PropertyChangeHandler(this));
    }

    // Private Helper Code ****************************************************

    /**
     * Selects the specified path silently; no TreeSelectionEvent gets fired.
     * Invoked from synchronization code.
     * 
     * @param path
     */
    private void selectPathSilently(TreePath path) {
        EventListenerList replacement = new EventListenerList();
        EventListenerList save = listenerList;
        listenerList = replacement;
        setSelectionPath(path);
        listenerList = save;
    }


    private UsageNode getSelectedNode() {
        return (UsageNode) getLastSelectedPathComponent();
    }


    private boolean isSelected(UsageNode node) {
        return node.equals(getSelectedNode());
    }


    private void reselectPath() {
        TreePath path = new TreePath(getSelectedNode().getPath());
        expandAndScroll(path);
    }


    private void expandAndScroll(TreePath path) {
        boolean wasExpanded = isExpanded(path);
        if (getSettings().getCollapseDeselectedPaths()) {
            TreeUtils.collapseSiblings(this, path);
        }
        if (wasExpanded || getSettings().getExpandSelectedPaths()) {
            expandPath(path);
        }
        scrollPathToVisible(path);
    }


    public void refreshSelection() {
        TreeSelection selection = model.getSelection();
        if (selection != null) {
            selectNodeAndExpand(selection.getNode());
        }
    }

    // Overridden to Handle L&F Updates ***************************************

    /**
     * Unlike superclass default implementation, this method has been modified
     * to keep the NodeTree's custom renderer.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        if (model == null) {
            return;
        }
        installRenderer();
    }

    // Private Helper Code ****************************************************

    private TreeSettings getSettings() {
        return model.presentationSettings();
    }


    /**
     * Lets {@link PropertyChangeHandler} reselect the current path.
     */
    static void reselect(NodeTree tree) {
        tree.reselectPath();
    }

}
