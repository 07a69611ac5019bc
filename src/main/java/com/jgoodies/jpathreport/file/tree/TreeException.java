package com.jgoodies.jpathreport.file.tree;

/**
 * Thrown if a stored path cannot be parsed.
 *
 * @see RootNode#parse(String)
 */
public final class TreeException extends Exception {

    public TreeException(String message) {
        super(message);
    }

}
