package com.jgoodies.jpathreport.file.tree;

/**
 * Scans the sources of a path and reports their entries
 * to an {@link EntryListener}.
 *
 * @see RootNode
 */
public interface EntryScanner {

    void setReport(EntryListener report);

    /**
     * Recreates and validates the sources.
     */
    void rebuild();

    int getSourceCount();

    /**
     * Returns the number of entries of all valid sources.
     */
    int getFileCount();

    /**
     * Reports the messages of all sources and visits the valid ones.
     */
    void scan();

}
