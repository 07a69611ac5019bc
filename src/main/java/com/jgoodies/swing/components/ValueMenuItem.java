/*
 * Radio-button menu item with the same inactive-icon behavior as ActionMenuItem: setActive saves
 * and clears seven icons or restores them, and setStyle and updateUI keep active in line with a
 * Toggle. Configuring from an action adds the mnemonic through ActionMenuItem.applyMnemonic. When
 * built from a ModelAction, it uses that action's button model.
 */
package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

import com.jgoodies.actions.ModelAction;
import com.jgoodies.swing.util.Toggle;

/**
 * A <code>JRadioButtonMenuItem</code> that is aware of icon switch toggles.
 */
public final class ValueMenuItem extends JRadioButtonMenuItem {

    /**
     * Begins active, so the first change stores the icons before any restore reads the saved
     * fields.
     */
    private boolean active = true;

    private Icon savedIcon;
    private Icon savedSelectedIcon;
    private Icon savedDisabledIcon;
    private Icon savedDisabledSelectedIcon;
    private Icon savedPressedIcon;
    private Icon savedRolloverIcon;
    private Icon savedRolloverSelectedIcon;

    private Toggle toggle;


    public ValueMenuItem() {
        this(null, null, false);
    }

    public ValueMenuItem(ModelAction action) {
        // The model is replaced after super(action) has configured the item from the action, so
        // any model the superclass constructor set up is no longer used.
        super(action);

        // Set the model for synchronization with the corresponding action.
        setModel(action.getModel());
    }

    public ValueMenuItem(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean newActive) {
        boolean oldActive = isActive();
        // Returning on no change keeps a second deactivation from saving the nulls it cleared.
        if (oldActive == newActive)
            return;

        active = newActive;
        if (active) {
            setIcon(savedIcon);
            setSelectedIcon(savedSelectedIcon);
            setDisabledIcon(savedDisabledIcon);
            setDisabledSelectedIcon(savedDisabledSelectedIcon);
            setPressedIcon(savedPressedIcon);
            setRolloverIcon(savedRolloverIcon);
            setRolloverSelectedIcon(savedRolloverSelectedIcon);
        }
        // Stores and clears the icons when deactivated.
        if (!active) {
            // Captures the icons as they are at deactivation, including any set since the last
            // reactivation.
            savedIcon = getIcon();
            savedSelectedIcon = getSelectedIcon();
            savedDisabledIcon = getDisabledIcon();
            savedDisabledSelectedIcon = getDisabledSelectedIcon();
            savedPressedIcon = getPressedIcon();
            savedRolloverIcon = getRolloverIcon();
            savedRolloverSelectedIcon = getRolloverSelectedIcon();
            setIcon(null);
            setSelectedIcon(null);
            setDisabledIcon(null);
            setDisabledSelectedIcon(null);
            setPressedIcon(null);
            setRolloverIcon(null);
            setRolloverSelectedIcon(null);
        }
        // The property name comes from unscramble and the event follows the icon swap.
        firePropertyChange(
            unscramble(""),
            oldActive, newActive);
    }


    public Toggle getToggle() {
        return toggle;
    }

    public void setStyle(Toggle newToggle) {
        Toggle oldToggle = getToggle();
        toggle = newToggle;
        // A null toggle leaves active unchanged; only the property change fires.
        if (getToggle() != null) {
            setActive(getToggle().isActive());
        }
        firePropertyChange(
            unscramble(""),
            oldToggle, newToggle);
    }

    // Overriding Superclass Behavior ************************************

    @Override
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        // Uses the same mnemonic rule as ActionMenuItem, so the index applies only when it falls
        // inside the item text.
        ActionMenuItem.applyMnemonic(this, action);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (getToggle() != null) {
            setActive(getToggle().isActive());
        }
    }

    // Helper Code *********************************************************

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= switch (i % 5) {
            case 0 -> 79;
            case 1 -> 50;
            case 2 -> 86;
            case 3 -> 84;
            default -> 111;
            };
        }
        return new String(chars);
    }

}
