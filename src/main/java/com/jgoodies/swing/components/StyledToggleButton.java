/*
 * Toggle button whose border and margin are set by ToolButton.styleButton from two Toggle objects,
 * reapplied whenever a toggle is set or the UI is updated. When built from an action, it may show
 * an alternative icon, drops the text when the action supplies an icon, and adopts a ModelAction's
 * button model.
 */
package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

import com.jgoodies.a.h.ToolButton;
import com.jgoodies.actions.ModelAction;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.Toggle;

/**
 * A <code>JToggleButton</code> whose border and margin style follow
 * two toggles.
 * <p>
 * If the action provides an alternative icon, that icon is shown
 * and the action's own icon becomes the selected and rollover icon.
 */
public final class StyledToggleButton extends JToggleButton {

    /**
     * Every constructor sets both toggles, and the setters refuse null, so applyStyles can
     * dereference them once construction is done.
     */
    private Toggle borderStyle;
    private Toggle marginStyle;


    public StyledToggleButton() {
        this.borderStyle = LookAndFeelChoice.NOT_WINDOWS_LOOK;
        this.marginStyle = LookAndFeelChoice.WINDOWS_LOOK;
        applyStyles();
    }


    public StyledToggleButton(Icon icon) {
        super(icon);
        this.borderStyle = LookAndFeelChoice.NOT_WINDOWS_LOOK;
        this.marginStyle = LookAndFeelChoice.WINDOWS_LOOK;
        applyStyles();
    }

    public StyledToggleButton(ModelAction action) {
        super(action);
        this.borderStyle = LookAndFeelChoice.NOT_WINDOWS_LOOK;
        this.marginStyle = LookAndFeelChoice.WINDOWS_LOOK;
        applyStyles();
    }


    public Toggle getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(Toggle newBorderStyle) {
        // A null toggle is rejected before any state changes.
        if (newBorderStyle == null)
            throw new NullPointerException(
                unscramble(""));
        this.borderStyle = newBorderStyle;
        applyStyles();
    }


    public Toggle getMarginStyle() {
        return marginStyle;
    }

    public void setMarginStyle(Toggle newMarginStyle) {
        if (newMarginStyle == null)
            throw new NullPointerException(
                unscramble(""));
        this.marginStyle = newMarginStyle;
        applyStyles();
    }


    // Overriding Superclass Behavior ************************************

    @Override
    public void updateUI() {
        super.updateUI();
        // The JToggleButton constructor calls updateUI before these fields are assigned; the null
        // check skips styling then, and each constructor styles the button itself afterwards.
        if (getBorderStyle() != null) {
            applyStyles();
        }
    }

    // Helper Code *********************************************************

    private void applyStyles() {
        ToolButton.styleButton(
            this,
            getBorderStyle().isActive(),
            getMarginStyle().isActive());
    }

    @Override
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        Icon normal = getIcon();
        Icon selected =
            action.getValue(unscramble("")) instanceof Icon
                ? (Icon) action.getValue(unscramble("")) : null;
        if (selected != null) {
            // The action's own icon moves to the selected and rollover slots, and the alternative
            // icon is shown normally.
            setSelectedIcon(normal);
            setRolloverIcon(normal);
            setIcon(selected);
        }
        // Tested against the icon from before the swap: if the action gave any icon, the button
        // shows no text.
        if (normal != null) {
            setText(null);
        }
        if (action instanceof ModelAction) {
            // The button then shares the action's model, so its selection follows that model.
            setModel(((ModelAction) action).getModel());
        }
    }

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            // Each character is XORed with one of five constants cycled by index modulo 5; calling
            // the method again reverses it.
            chars[i] ^= switch (i % 5) {
            case 0 -> 88;
            case 1 -> 6;
            case 2 -> 64;
            case 3 -> 78;
            default -> 111;
            };
        }
        return new String(chars);
    }

}
