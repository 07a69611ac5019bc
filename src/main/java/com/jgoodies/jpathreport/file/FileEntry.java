package com.jgoodies.jpathreport.file;

import java.io.File;

/**
 * Describes a single scanned entry: the file or archive it was found in,
 * its dotted path, its size, its compressed size and its time.
 *
 * @see DirEntry
 */
public final class FileEntry implements Comparable {

    private final File   file;
    private final String path;
    private final long   size;
    private final long   zippedSize;
    private final long   time;


    public FileEntry(File file, String path, long size, long zippedSize, long time) {
        this.file = file;
        this.path = path;
        this.size = size;
        this.zippedSize = zippedSize;
        this.time = time;
    }


    // Accessing ************************************************************

    public File   getFile()         { return file; }
    public String getName()         { return path; }
    public long   getSize()         { return size; }
    public long   getTime()         { return time; }

    /**
     * Returns the path without its last segment, the group this entry belongs to.
     */
    public String getBaseName() {
        int pos = path.lastIndexOf('.');
        return pos == -1 ? "" : path.substring(0, pos);
    }

    /**
     * Returns the last segment of the path.
     */
    public String getExtension() {
        return path.substring(path.lastIndexOf('.') + 1);
    }


    // Comparing ************************************************************

    public int compareTo(Object o) {
        FileEntry other = (FileEntry) o;
        int result = path.compareTo(other.path);
        return result != 0 ? result : file.compareTo(other.file);
    }

    public String toString() {
        return path;
    }

}
