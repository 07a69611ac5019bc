package com.jgoodies.jpathreport.ui.browser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts all directories and files that end with a given suffix.
 *
 */
public final class ExtensionFileFilter
        extends FileFilter {

    private final String suffix;
    private final String description;


    /**
     * Constructs an ExtensionFileFilter for a fixed extension.
     */
    public ExtensionFileFilter(String extension, String description) {
        suffix = new StringBuffer().
                        append('.').
                        append(extension).toString();
        this.description = description;
    }


    // Implementing FileFilter ***********************************************

    /**
     * Tests whether or not the specified abstract pathName should be
     * included in a pathname list.
     */
    public boolean accept(File file) {
        return file.isDirectory()
                || file.getName().
                toLowerCase().
                endsWith(suffix);
    }

    /**
     * Returns the description of this FileFilter.
     */
    public String getDescription() {
        return description;
    }

}
