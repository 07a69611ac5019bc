/*
 * Splits a path list on the platform's path separator and yields one File per token, with
 * surrounding whitespace trimmed. StringTokenizer skips empty tokens, so "a" + separator +
 * separator + "b" yields two files. Tokenizing is lazy, and remove is not supported.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Iterates through the File objects stored in a String with Pathnames
 * separated by java.io.File#pathSeparator File.pathSeparator.
 *
 * @see File
 */
public final class PathIterator implements Iterator {

    private final StringTokenizer tokens;

    public PathIterator(String paths) {
        // File.pathSeparator is ';' on Windows and ':' on Unix-like systems.
        this.tokens = new StringTokenizer(paths, File.pathSeparator);
    }

    public boolean hasNext() {
        return tokens.hasMoreElements();
    }

    public Object next() {
        // " lib " becomes File("lib"); a token of only spaces becomes File("").
        return new File(tokens.nextToken().trim());
    }

    public void remove() {
        // Always throws; the message starts with this class.
        throw new UnsupportedOperationException(getClass() + decodeString(""));
    }

    /**
     * XORs each char with one of five constants chosen by its index modulo 5.
     */
    private static String decodeString(String msg) {
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0: c ^= 0x0007; break;
                case 1: c ^= 0x0004; break;
                case 2: c ^= 0x0004; break;
                case 3: c ^= 0x0025; break;
                default: c ^= 0x006d; break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
