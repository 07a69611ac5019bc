package com.jgoodies.jpathreport.file;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named group of {@link FileEntry} objects, for example the entries
 * of one package or folder.
 */
public final class DirEntry {

    private final String  name;
    private final boolean qualified;
    private final List    children = new ArrayList();


    /**
     * @param name       the group's (dotted) name
     * @param qualified  true if the name is a dotted path whose last segment is the simple name
     */
    public DirEntry(String name, boolean qualified) {
        this.name = name;
        this.qualified = qualified;
    }


    // Accessing ************************************************************

    public String getName() {
        return name;
    }

    public String getSimpleName() {
        return qualified ? name.substring(name.lastIndexOf('.') + 1) : name;
    }

    public List getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * Adds the given entry to this group.
     */
    public void addChild(FileEntry entry) {
        children.add(entry);
    }

    /**
     * Checks and answers whether an entry of this group has the given
     * simple name or path.
     */
    public boolean containsChild(String entryName) {
        for (Iterator i = children.iterator(); i.hasNext();) {
            FileEntry entry = (FileEntry) i.next();
            if (entryName.equals(entry.getExtension()) || entryName.equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return name;
    }

}
