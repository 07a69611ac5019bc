package com.jgoodies.help;

import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.actionui.PopupMenuBuilder;
import com.jgoodies.swing.components.ActionMenuItem;

/**
 * Represents the state of a help navigator.
 * Backs up the help tree, its selection and a page list model.
 * Offers access to unbound and bound properties and some actions.
 *
 * @see HelpManager
 */
final class HelpNavigator extends PrintState {

    private final HelpSet       helpSet;
    private final PageListModel pageList;
    private final TreeModel     treeModel;
    private final TreeSelectionModel selectionModel;

    private URL currentUrl;
    private MouseListener popupListener;


    HelpNavigator(HelpSet helpSet) {
        int flag = HelpManager.abortFlag;
        this.helpSet        = helpSet;
        this.treeModel      = new DefaultTreeModel(helpSet.getTreeRoot());
        selectionModel      = new DefaultTreeSelectionModel();
        selectionModel.setSelectionMode(
            TreeSelectionModel.SINGLE_TREE_SELECTION);
        pageList            = new PageListModel(helpSet.getHomeUrl());
        NavigatorActions.installActions(pageList);
        installListeners();
        if (PrintState.abortCount != 0) {
            flag++;
            HelpManager.abortFlag = flag;
        }
    }


    private void installListeners() {
        pageList.addPropertyChangeListener(
            revealText(""),
            new UrlChangeListener(this, null));
        selectionModel.addTreeSelectionListener(new NodeSelectionListener(this, null));
    }


    TreeModel getTreeModel() {
        return treeModel;
    }


    TreeSelectionModel getSelectionModel() {
        return selectionModel;
    }


    /**
     * Selectes the tree's selection path to point to the node
     * which matches the given url.
     *
     * @param url   the new tree selection path
     */
    private void selectUrl(URL url) {
        DefaultMutableTreeNode root   = (DefaultMutableTreeNode) getRootNode();
        DefaultMutableTreeNode node   = findNode(url, root);
        if (null == node)
            return;
        TreePath               path   = new TreePath(node.getPath());
        selectionModel.setSelectionPath(path);
    }


    /**
     * Searches and returns a tree node that represents the given URL.
     *
     * @param url           the seach URL
     * @param startNode     the node where the search starts
     * @return the found node or <code>null</code> if not found
     */
    private DefaultMutableTreeNode findNode(
        URL                    url,
        DefaultMutableTreeNode startNode) {
        HelpNode userObject = (HelpNode) startNode.getUserObject();

        if (userObject != null && userObject.matchesUrl(url))
            return startNode;

        Enumeration e = startNode.children();

        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node   = (DefaultMutableTreeNode) e
                                                .nextElement();
            DefaultMutableTreeNode result = findNode(url, node);

            if (result != null)
                return result;

            if (HelpManager.abortFlag != 0)
                break;
        }

        return null;
    }


    /**
     * Refers to the <em>url</em> property.
     *
     * @return the current url
     */
    public URL getUrl() {
        return currentUrl;
    }


    /**
     * Sets the new <em>url</em> and fires a property change.
     *
     * @param newUrl    the new url value
     */
    public void setUrl(URL newUrl) {
        URL old = getUrl();
        currentUrl = newUrl;

        // Ensure that the page list also gets the new value;
        // the new URL might have been set from another source, i.e. the tree.
        getPageList().pushValue(newUrl);

        // Ensure that the tree selects the new URL.
        selectUrl(newUrl);
        firePropertyChange(revealText(""), old, newUrl);
    }


    PageListModel getPageList() {
        return pageList;
    }


    URL getSelectedUrl() {
        return (URL) pageList.getCurrentValue();
    }


    TreeNode getRootNode() {
        return helpSet.getTreeRoot();
    }


    String getTitle() {
        return helpSet.getTitle();
    }


    Action getExpandAction() {
        return ActionRegistry.getAction(revealText(""));
    }


    Action getCollapseAction() {
        return ActionRegistry.getAction(revealText(""));
    }


    Action getCopyUrlAction() {
        return ActionRegistry.getAction(revealText(""));
    }


    Action getPreviousAction() {
        return getPageList().getBackAction();
    }


    Action getNextAction() {
        return getPageList().getForwardAction();
    }


    Action getReloadAction() {
        return getPageList().getCommitAction();
    }


    MouseListener getPopupListener() {
        if (popupListener == null)
            popupListener = new NavigatorPopupAdapter(this, true);

        return popupListener;
    }


    /**
     * Creates and returns the popup menu.
     */
    private JPopupMenu createPopupMenu() {
        PopupMenuBuilder builder = new PopupMenuBuilder(
            getTitle() + revealText(""));
        builder.addItem(new ActionMenuItem(getPreviousAction()));
        builder.addItem(new ActionMenuItem(getNextAction()));
        builder.addItem(new ActionMenuItem(getReloadAction()));
        builder.addSeparator();
        builder.addItem(new ActionMenuItem(getCopyUrlAction()));

        return builder.getPopup();
    }


    static JPopupMenu getPopupMenu(HelpNavigator navigator) {
        return navigator.createPopupMenu();
    }


    static PageListModel pageListOf(HelpNavigator navigator) {
        return navigator.pageList;
    }


    static TreeSelectionModel selectionModelOf(HelpNavigator navigator) {
        return navigator.selectionModel;
    }


    /**
     * Decodes an encoded string constant.
     */
    private static String revealText(String text) {
        char[] chars = text.toCharArray();

        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
            case 0:
                chars[i] ^= (char) 87;
                break;

            case 1:
                chars[i] ^= (char) 72;
                break;

            case 2:
                chars[i] ^= (char) 75;
                break;

            case 3:
                chars[i] ^= (char) 94;
                break;

            default:
                chars[i] ^= (char) 67;
                break;
            }
        }

        return new String(chars);
    }

}
