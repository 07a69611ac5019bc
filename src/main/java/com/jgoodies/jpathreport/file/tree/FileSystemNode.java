package com.jgoodies.jpathreport.file.tree;

import java.io.File;

import javax.tools.JavaFileObject;

/**
 * Abstract base of the sources of a path: a folder or an archive
 * whose entries are counted and visited.
 *
 * @see DirectorySource
 * @see ArchiveSource
 * @see EmptySource
 */
public abstract class FileSystemNode extends PathNode {

    protected final File file;


    protected FileSystemNode(File file, PathNode parent) {
        super(parent);
        this.file = file;
    }


    // Subclass Responsibilities ********************************************

    /**
     * Returns the number of entries of this source.
     */
    protected abstract int getCount();

    /**
     * Visits the entries of this source and reports them.
     */
    protected abstract void load();


    // Validation ***********************************************************

    protected boolean checkExists() {
        if (file.exists()) {
            return true;
        }
        addError(file.getPath());
        return false;
    }

    protected boolean checkReadable() {
        if (file.canRead()) {
            return true;
        }
        addError(file.getPath());
        return false;
    }

    protected boolean isFirstTypeName(String name) {
        return false;
    }

    protected boolean isSecondTypeName(String name) {
        return false;
    }

    /**
     * Checks and answers whether the given entry name denotes a class file.
     */
    protected boolean matchesSuffix(String fileName) {
        return fileName.endsWith(JavaFileObject.Kind.CLASS.extension);
    }


    // Rendering ************************************************************

    public String getName() {
        return file.getPath();
    }

}
