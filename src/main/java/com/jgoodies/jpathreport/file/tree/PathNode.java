package com.jgoodies.jpathreport.file.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * Abstract node of a path tree. Holds the parent, the messages found
 * while validating, and whether its entries and messages are reported.
 *
 * @see RootNode
 * @see FileSystemNode
 */
public abstract class PathNode {

    // Guard flag tested by break checks in this package; normally 0.
    public static int stopped;

    protected final PathNode parent;

    private final List messages = new ArrayList();
    private boolean valid;
    private boolean flagEnabled = true;
    private boolean altFlagEnabled = true;


    protected PathNode(PathNode parent) {
        this.parent = parent;
    }


    // Rendering ************************************************************

    public abstract String getName();
    public abstract String getLabel();
    public abstract Icon   getIcon(SourceIcons sourceIcons, boolean expanded);

    public List getChildren() {
        return Collections.EMPTY_LIST;
    }

    public boolean isLeaf() {
        return getChildren().isEmpty();
    }

    public String toString() {
        return getName();
    }


    // Validation ***********************************************************

    /**
     * Clears the messages; subclasses check their state and add messages.
     * Returns whether this node can be scanned.
     */
    protected boolean validate() {
        messages.clear();
        return true;
    }

    /**
     * Collects further messages of a valid node.
     */
    protected void collect(List problems) {
    }

    /**
     * Validates this node and, if valid, collects its further messages.
     */
    boolean check() {
        valid = validate();
        if (valid) {
            collect(messages);
        }
        return valid;
    }

    boolean isValid() {
        return valid;
    }


    // Messages *************************************************************

    protected void addError(String text)   { messages.add(Message.error(this, text)); }
    protected void addWarning(String text) { messages.add(Message.warning(this, text)); }
    protected void addInfo(String text)    { messages.add(Message.info(this, text)); }

    List getMessages()          { return messages; }

    public List getErrors()     { return getMessages(2); }
    public List getWarnings()   { return getMessages(1); }
    public List getInfos()      { return getMessages(0); }

    public boolean hasErrors()   { return !getErrors().isEmpty(); }
    public boolean hasWarnings() { return !getWarnings().isEmpty(); }
    public boolean hasInfos()    { return !getInfos().isEmpty(); }

    private List getMessages(int kind) {
        List result = new ArrayList();
        for (Iterator i = messages.iterator(); i.hasNext();) {
            Message message = (Message) i.next();
            if (message.getKind() == kind) {
                result.add(message);
            }
        }
        return result;
    }


    // Reporting ************************************************************

    /**
     * Returns the listener that receives the entries and messages;
     * it is held by the tree's root.
     */
    protected EntryListener getReport() {
        return parent.getReport();
    }

    /**
     * Returns whether the entries of this node are reported.
     */
    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    /**
     * Returns whether the messages of this node are reported.
     */
    public boolean isAltFlagEnabled() {
        return altFlagEnabled;
    }

    void setFlags(boolean flagEnabled, boolean altFlagEnabled) {
        this.flagEnabled = flagEnabled;
        this.altFlagEnabled = altFlagEnabled;
    }

}
