package com.jgoodies.swing.util;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.text.JTextComponent;

/**
 * Extends LayoutFocusTraversalPolicy to reject non-editable
 * text components, scroll bars and root panes.
 *
 */

public class EditorFocusPolicy extends LayoutFocusTraversalPolicy {

    public static final FocusTraversalPolicy INSTANCE =
        new EditorFocusPolicy();
    

    private Component   initialComponent;


    protected boolean accept(Component aComponent) {
        if (!super.accept(aComponent)) return false;
        if (aComponent instanceof JTextComponent) {
            JTextComponent field = (JTextComponent) aComponent;
            return field.isEditable();
        } else if (aComponent instanceof JScrollBar) {
            return false;
        } else if (aComponent instanceof JRootPane) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Answers the initial component if it is not null;
     * otherwise answers the super's initial component.
     *
     * @param windowIn  the window whose initial component is requested
     * @return the component that takes initial focus
     */
    public Component getInitialComponent(Window windowIn) {
        return initialComponent != null
                ? initialComponent
                : super.getInitialComponent(windowIn);
    }

}
