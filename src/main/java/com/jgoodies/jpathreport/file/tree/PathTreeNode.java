/*
 * Adapts a tree of PathNode objects to Swing's TreeNode interface so that each node can be shown
 * in a tree view with a name, an icon and a text description. Each wrapper holds one PathNode and
 * the wrapper of its parent. Child wrappers are built on the first call to children, getChildAt,
 * getChildCount or getIndex, and are then cached. Icons come from one static SourceIcons instance
 * that every constructor call rebuilds. Errors or warnings on a path add an overlay to its base
 * icon.
 */
package com.jgoodies.jpathreport.file.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

public final class PathTreeNode implements Comparable, TreeNode {

    /**
     * Shared by all nodes. initIcons, called from each constructor, replaces it with a new
     * instance, so building a tree creates one SourceIcons per node.
     */
    private static SourceIcons icons;

    private final PathNode path;
    private final PathTreeNode parent;
    /**
     * Stays null until getChildList first runs. After that the cached list is returned even if the
     * path's children change.
     */
    private List children;



    // Instance ***************************************************

    public PathTreeNode(PathNode path) {
        this(path, null);
    }

    /**
     * The parent is fixed at construction. The one-argument constructor passes null, which makes
     * the node a root as seen through getParent.
     */
    public PathTreeNode(PathNode path, PathTreeNode parent) {
        this.path = path;
        this.parent = parent;
        initIcons();
    }

    /**
     * Writes the text of each Message in the list with a separator between them. The first element
     * is read without a hasNext check, so the list must not be empty. getDescription calls this
     * only after hasErrors or hasWarnings.
     */
    private static void appendList(StringBuffer buffer, List list) {
        Iterator iter = list.iterator();
        buffer.append(((Message) iter.next()).getText());
        while (iter.hasNext()) {
            buffer.append(xorString(""));
            buffer.append(((Message) iter.next()).getText());
            if (PathNode.stopped != 0) break;
        }
    }


    // Implementing TreeNode ------------------------------

    public Enumeration children() {
        return Collections.enumeration(getChildList());
    }

    public int compareTo(Object o) {
        PathTreeNode n = (PathTreeNode) o;
        // Orders nodes by path name using String ordering, which is case-sensitive. An argument
        // that is not a PathTreeNode throws ClassCastException.
        return getName().compareTo(n.getPath().getName());
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) getChildList().get(childIndex);
    }

    public int getChildCount() {
        return getChildList().size();
    }

    /**
     * Creates a node for each child of this node's path.
     */
    private List createChildList() {
        List childList = new ArrayList();
        for (Iterator iter = path.getChildren().iterator(); iter.hasNext();) {
            PathNode childPath = (PathNode) iter.next();
            childList.add(new PathTreeNode(childPath, this));
            if (PathNode.stopped != 0) break;
        }
        return childList;
    }

    /**
     * Loads this node's children, if necessary.
     */
    private List getChildList() {
        // Only nodes that are actually queried build their children, so expanding part of a large
        // tree does not load the rest.
        if (null == children) {
            children = createChildList();
        }
        return children;
    }

    public Icon getIcon(boolean expanded) {
        Icon base =path.getIcon(icons, expanded);
        // Errors take precedence: a path with both errors and warnings shows only the error
        // overlay.
        if (path.hasErrors())
            return new com.jgoodies.swing.util.OverlayIcon(base, icons.getFileIcon());
        if (path.hasWarnings())
            return new com.jgoodies.swing.util.OverlayIcon(base, icons.getWarningIcon());
        return base;
    }

    public int getIndex(TreeNode node) {
        // Returns -1 when the node is not one of this node's children, as List.indexOf does.
        return getChildList().indexOf(node);
    }

    public PathNode getPath() {
        return path;
    }

    public String getName() {
        return path.getName();
    }

    public TreeNode getParent() {
        return parent;
    }

    public String getDescription() {
        PathNode node = getPath();
        StringBuffer buffer = new StringBuffer();
        buffer.append(xorString(""));
        buffer.append(node.getLabel());

        if (node.hasErrors()) {
            buffer.append(xorString(""));
            appendList(buffer, node.getErrors());
        }

        if (node.hasWarnings()) {
            buffer.append(xorString(""));
            appendList(buffer, node.getWarnings());
        }

        if (node.hasInfos()) {
            buffer.append(xorString(""));
            List list = node.getInfos();
            // Sorts the list returned by getInfos in place by Message's natural ordering. Infos
            // therefore appear sorted, while errors and warnings keep their list order.
            Collections.sort(list);
            for (Iterator iter = list.iterator();
                iter.hasNext();
                ) {
                buffer.append(xorString(""));
                buffer.append(((Message) iter.next()).getText());
                if (PathNode.stopped != 0) break;
            }
        }

        buffer.append(xorString(""));
        return buffer.toString();
    }

    public boolean isLeaf() {
        // Delegating to the path avoids loading the children just to check for a leaf.
        return path.isLeaf();
    }

    // Overriding Object ----------------------------------

    public String toString() {
        return getName();
    }

    public static void initIcons() {
        // Replaces the shared icons for every node, not just this one.
        icons = new SourceIcons();
    }

    // Decodes a string that was XOR-ed with a five-character key.
    private static String xorString(String src) {
        // Each character is XOR-ed with one of five keys chosen by its index modulo 5, so index 7
        // uses key 104. The output has the same length as the input.
        char[] s = src.toCharArray();
        for (int i = 0, size = s.length; i < size; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 18;
                    break;
            }
            s[i] = (char) (s[i] ^ key);
        }
        return new String(s);
    }
}
