/*
 * An immutable message about a tree node, with a kind code of 0 for info, 1 for warning or 2 for
 * error. The constructor is private, so instances come only from the three factory methods.
 * Messages are ordered by text alone.
 */
package com.jgoodies.jpathreport.file.tree;

/**
 * An error, warning or info message regarding a tree node.
 *
 * @see  PathNode
 */
public final class Message  implements Comparable {

    private final String    text;
    /**
     * 0 info, 1 warning, 2 error; the is... methods test these exact values.
     */
    private final int       kind;
    private final PathNode  context;


    private Message(PathNode context, String text, int kind) {
        this.context = context;
        this.text = text;
        this.kind = kind;
    }


    // Instance Creation ****************************************************

    public static Message  error(PathNode context, String text) {
        return new Message(context, text, 2);
    }

    public static Message  info(PathNode context, String text) {
        return new Message(context, text, 0);
    }

    public static Message  warning(PathNode context, String text) {
        return new Message(context, text, 1);
    }


    // Accessing ************************************************************

    public String    getText()     { return text; }
    public PathNode   getContext()  { return context; }
    public int       getKind()     { return kind; }
    public boolean   isError()     { return 2 == kind; }
    public boolean   isInfo()      { return 0 == kind; }
    public boolean   isWarning()   { return 1 == kind; }


    // Comparing ************************************************************

    public int compareTo(Object o) {
        // Throws ClassCastException for a non-Message. Kind and context are ignored, so messages
        // with equal text compare as 0.
        Message other = (Message) o;
        return getText().compareTo(other.getText());
    }

}
