package com.jgoodies.swing.util;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Binds actions to key strokes on components.
 */
public final class ActionBinder {

    // Key Binding ******************************************************************

    /**
     * Installs the given <code>action</code> so that the user
     * can trigger this action by the given key stroke pressed on a given component.
     * Sets up a key binding in the component's <code>InputMap</code>.
     *
     * @param c           the component to attach the action to
     * @param action      the action to be bound
     * @param keyStroke   the key stroke to be pressed to trigger the action
     * @param condition   one of WHEN_FOCUSED, WHEN_IN_FOCUSED_WINDOW, and WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
     * @see javax.swing.JComponent#getInputMap(int)
     */
    public static void bindKey(
            JComponent c,
            Action action,
            KeyStroke keyStroke,
            int condition) {

        final Action actionKey = action;
        InputMap inputMap = c.getInputMap(condition);
        inputMap.put(keyStroke, actionKey);
        c.getActionMap().put(actionKey, action);

    }

}
