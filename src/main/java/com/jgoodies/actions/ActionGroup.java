package com.jgoodies.actions;

/**
 * A type safe enum of action groups.
 */
public final class ActionGroup {

    private final String text;

    private ActionGroup(String text) {
        this.text = text;
    }
    
    public String toString() {
        return text;
    }

    ActionGroup(String text, ConstructorTag tag) {
        this(text);
    }

}
