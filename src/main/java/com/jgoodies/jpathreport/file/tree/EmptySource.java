/*
 * A source node that can never be scanned. Once the superclass validation passes, validate adds an
 * error and returns false. getCount returns 0, load returns at once, and the node renders with the
 * zip icon and a fixed label.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;

import javax.swing.Icon;

/**
 * Models a source that cannot be scanned: its validation always
 * fails with an error.
 *
 * @see  FileSystemNode
 */
public final class EmptySource extends FileSystemNode {


    // Instance Creation ****************************************************

    EmptySource(File file, PathNode parent) {
        super(file, parent);
    }


    // Validation ***********************************************************

    protected boolean validate() {
        // The error is added only when superclass validation succeeds; a failure there returns
        // false without it.
        if (!super.validate()) {
            return false;
        }
        addError(decodeString(""));
        return false;
    }


    // Counting *************************************************************

    /**
     *  Returns zero - no files and/or directories exist.
     */
    protected int getCount() {
        // load sends nothing to the listener, so this count matches what a visit would report.
        return 0;
    }


    // Rendering ************************************************************

    public Icon   getIcon(SourceIcons sourceIcons, boolean expanded) {
        return sourceIcons.getZipIcon();
    }
    public String getLabel() {
        return decodeString("");
    }


    // Visiting *************************************************************

    /**
     *  Does nothing - there are no files to visit.
     */
    protected void load() {
        // No startSource call is made, so the listener receives nothing for this source.
        return;
    }


    // Helper Code **********************************************************

    private static String decodeString(String msg) {
        // Each char is XORed with a constant picked by its index modulo 5; XOR is its own inverse.
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0:
                    c ^= 0x002c;
                    break;
                case 1:
                    c ^= 0x0079;
                    break;
                case 2:
                    c ^= 0x0025;
                    break;
                case 3:
                    c ^= 0x007a;
                    break;
                default:
                    c ^= 0x0009;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
