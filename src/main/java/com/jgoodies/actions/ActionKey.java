package com.jgoodies.actions;

/**
 * A type safe enum of action groups.
 */
public final class ActionKey {

    private final String text;

    private ActionKey(String text) {
        this.text = text;
    }
    
    public String toString() {
        return text;
    }

    ActionKey(String text, ConstructorTag tag) {
        this(text);
    }

}
