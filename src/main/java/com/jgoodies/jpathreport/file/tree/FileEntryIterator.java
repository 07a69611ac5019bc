/*
 * Iterates over the entries of one directory that a FilenameFilter accepts, and returns a File for
 * each one built from the directory and the name. The name list is read once in the constructor,
 * so later changes on disk are not seen. A null list yields no elements, and remove is not
 * supported.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;

/**
 * An Iterator that enumerates the File objects of a directory's
 * entries that are accepted by a filter.
 *
 * @see  File
 */

public final class FileEntryIterator implements Iterator {

    private final String[] names;
    private final File     directory;
    private int index = 0;


    FileEntryIterator(File directory, FilenameFilter filter) {
        // File.list returns null when the path is not a directory or cannot be read.
        this.names = directory.list(filter);
        this.directory = directory;
    }


    // Iterator **************************************************

    public boolean hasNext() {
        // The null check makes an unlistable directory look like an empty one.
        return null != names && index < names.length;
    }

    public Object next() {
        // Post-increment moves to the next name. Callers must check hasNext first, because past
        // the end the array access throws.
        return new File(directory, names[index++]);
    }

    public void remove() {
        // Always throws; the message starts with this class.
        throw new UnsupportedOperationException(
                   getClass() + encodeString(""));
    }


    /**
     * XORs each char with a constant chosen by its index modulo 5.
     */
    private static String encodeString(String msg) {
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0:
                    c ^= 0x003a;
                    break;
                case 1:
                    c ^= 0x0024;
                    break;
                case 2:
                    c ^= 0x0006;
                    break;
                case 3:
                    c ^= 0x004c;
                    break;
                default:
                    c ^= 0x0070;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
