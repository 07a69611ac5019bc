package com.jgoodies.jpathreport.file.tree;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters the matching file names of a {@link PathNode}.
 *
 * @see  PathNode
 */
class SuffixFilter implements FilenameFilter {

    private final PathNode owner;


    // ----- Instance Creation -----------------------------------

    SuffixFilter(PathNode owner) {
        this.owner = owner;
    }


    // ----- FilenameFilter --------------------------------------

    /**
     * Returns true for names that end with the filter's suffix, ignoring case.
     */
    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(decodeString(""));
    }

    private static String decodeString(String msg) {
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0:
                    c ^= 0x0029;
                    break;
                case 1:
                    c ^= 0x0063;
                    break;
                case 2:
                    c ^= 0x0058;
                    break;
                case 3:
                    c ^= 0x0006;
                    break;
                default:
                    c ^= 0x0062;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
