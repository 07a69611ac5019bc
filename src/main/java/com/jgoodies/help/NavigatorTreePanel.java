/*
 * Builds a scroll pane around a help tree whose tree model and selection model both come from the
 * navigator, so the tree and the navigator work on the same objects. createComponent initializes
 * the tree, adds the navigator's popup listener, and registers a listener on the navigator that
 * receives this panel. getTree returns null until createComponent has run.
 */
package com.jgoodies.help;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import com.jgoodies.app.LazyComponent;
import com.jgoodies.swing.util.TreeUtils;

/**
 * A tree UI component that lazily initializes the tree
 * it contains.
 */
final class NavigatorTreePanel extends LazyComponent {

    private final HelpNavigator navigator;

    private JTree tree;


    NavigatorTreePanel(HelpNavigator navigator) {
        this.navigator = navigator;
    }


    private void initTree() {
        tree = new HelpTree(navigator.getTreeModel(), null);
        // Because the selection model is shared, selections that HelpNavigator.selectUrl sets also
        // show in this tree.
        tree.setSelectionModel(navigator.getSelectionModel());
        // The hidden root makes its children appear as the top rows.
        tree.setRootVisible(false);
        tree.setCellRenderer(new HelpTreeCellRenderer(null));
        TreeUtils.expandOnce(tree);
    }


    /**
     * Must follow initTree, because it uses the tree field.
     */
    private void installListeners() {
        tree.addMouseListener(navigator.getPopupListener());
        navigator.addPropertyChangeListener(
            revealText(""),
            new TreeSelectionScroller(this, null));
    }


    protected JComponent createComponent() {
        initTree();
        installListeners();
        JComponent        component = new JScrollPane(tree);
        component.putClientProperty(revealText(""), Boolean.TRUE);
        component.updateUI();

        return component;
    }


    /**
     * Grants access to the tree component.
     */
    static JTree getTree(NavigatorTreePanel panel) {
        return panel.tree;
    }


    /**
     * Decodes an encoded string constant.
     */
    private static String revealText(String text) {
        char[] chars = text.toCharArray();

        // Same per-index XOR scheme, with five values cycling by index modulo 5.
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
            case 0:
                chars[i] ^= (char) 124;
                break;

            case 1:
                chars[i] ^= (char) 54;
                break;

            case 2:
                chars[i] ^= (char) 21;
                break;

            case 3:
                chars[i] ^= (char) 33;
                break;

            default:
                chars[i] ^= (char) 19;
                break;
            }
        }

        return new String(chars);
    }

}
