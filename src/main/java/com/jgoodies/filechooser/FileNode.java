package com.jgoodies.filechooser;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree node that holds a File and loads its child directories lazily.
 */
final class FileNode extends DefaultMutableTreeNode {

    /**
     * Indicates if the children have already been determined.
     */
    protected boolean loaded;

    /**
     * Indicates if this node is treated as a non-leaf
     * until its children have been loaded.
     */
    protected boolean root;

    // Instance Creation ****************************************************************

    /**
     * Creates a node for the given file with the root flag set.
     *
     * @param file    the file object used as a user object
     */
    private FileNode(File file) {
        this(file, true);
    }

    /**
     * Creates a node for the given file whose children are not yet loaded.
     *
     * @param file    the file object used as a user object
     * @param root    the value of the root flag
     */
    private FileNode(File file, boolean root) {
        super(file);
        loaded = false;
        this.root = root;
    }


    /**
     * Creates a node with the given user object and a child for each given file.
     * @param s    the string to use as user object
     * @param fileSystemRoots the files to add as children
     */
    private FileNode(String s, File[] fileSystemRoots) {
        super(s);
        addChildren(fileSystemRoots);
        root = true;
    }


    /**
     * Creates and returns a {@code FileNode}.
     *
     * @return the new file node
     */
    public static FileNode createRoot() {
        return new FileNode(decodeString(""),
                FileSystemFacade.getInstance().getRoots());
    }


    /**
     * Adds children for the given files.
     *
     * @param children the files to add as children
     */
    protected void addChildren(File[] children) {
        loaded = true;
        for (int i = 0; i < children.length; i++) {
            add(new FileNode(children[i], true));
            if (FileSystemFacade.flag)
                break;
        }
    }


    // Overriding DefaultMutableTreeNode ************************************************

    /**
     * Loads children if necessary. Overrides to ensure a lazy
     * load even if the requester ignores this node's leaf status.
     *
     * @return the enumeration of children
     */
    public Enumeration children() {
        ensureLoaded();
        return super.children();
    }


    /**
     * Returns the child at the given index.
     * Loads children if necessary.
     *
     * @param index the index of the desired child
     * @return the child at the given index
     */
    public TreeNode getChildAt(int index) {
        ensureLoaded();
        return super.getChildAt(index);
    }


    /**
     * Returns the number of children.
     * Loads children if necessary.
     *
     * @return the number of children
     */
    public int getChildCount() {
        ensureLoaded();
        return super.getChildCount();
    }


    /**
     * Is this node really a leaf node? This method returns false if the node
     * is not loaded yet and has its root flag set, otherwise the superclass result.
     *
     * @return boolean whether the node is really a leaf
     */
    public boolean isLeaf() {
        return !loaded && isRootNode() ? false : super.isLeaf();
    }


    /**
     * Loads the children if this has not been done yet.
     */
    private void ensureLoaded() {
        if (!loaded) {
            loadChildren();
        }
    }


    // API  *****************************************************************************

    /**
     * Returns the file associated with this tree node.
     *
     * @return the file associated with this tree node
     */
    public File getFile() {
        return (File) getUserObject();
    }


    /**
     * Checks if this tree node's file is a real file or folder of the file system,
     * not a special folder of the system view.
     *
     * @return true if this node's file is part of the file system
     */
    public boolean isDriveRoot() {
        return FileSystemFacade.getInstance().isFileSystem(getFile());
    }


    /**
     * Loads the children of this node.
     * Keeps only directories and sorts them.
     *
     * @see #addChildren
     */
    public void loadChildren() {
        boolean flag = FileSystemFacade.flag;
        if (loaded)
            return;
        File file = getFile();
        loaded = true;
        File[] files = FileSystemFacade.getInstance().listFiles(file, false);
        if (null == files) {
            return;
        }
        // Collect the directories
        List list = new LinkedList();
        for (int i = 0; i < files.length; i++) {
            File child = files[i];
            if (child.isDirectory()) {
                list.add(child);
            }
            if (flag)
                break;
        }
        Collections.sort(list);
        for (Iterator it = list.iterator(); it.hasNext();) {
            File child = (File) it.next();
            add(new FileNode(child));
            if (flag)
                break;
        }
    }


    // Helper Code **********************************************************************

    protected boolean isRootNode() {
        return root;
    }

    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int limit = chars.length;
        for (int pos = 0; pos < limit; pos++) {
            switch (pos % 5) {
                case 0:
                    chars[pos] ^= 42;
                    break;
                case 1:
                    chars[pos] ^= 4;
                    break;
                case 2:
                    chars[pos] ^= 50;
                    break;
                case 3:
                    chars[pos] ^= 25;
                    break;
                default:
                    chars[pos] ^= 103;
                    break;
            }
        }
        return new String(chars);
    }
}
