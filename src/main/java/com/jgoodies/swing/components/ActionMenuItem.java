/*
 * Menu item that can be made inactive, which hides all seven of its icons and brings them back
 * when it is made active again. setActive stores the current icons in the saved fields and clears
 * them, or restores them from those fields. A Toggle set through setStyle drives that state, and
 * updateUI applies it again. configurePropertiesFromAction adds a mnemonic index through the
 * static applyMnemonic, which ValueMenuItem also calls.
 */
package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import com.jgoodies.swing.util.Toggle;

/**
 * A <code>JMenuItem</code> that is aware of icon switch toggles.
 */
public final class ActionMenuItem extends JMenuItem {

    /**
     * Starts true, so the first real change is to false, which fills the saved fields before any
     * restore reads them.
     */
    private boolean active = true;

    /**
     * Hold the icons only while the item is inactive; any icon set on the item during that time is
     * replaced by these on reactivation.
     */
    private Icon savedIcon;
    private Icon savedSelectedIcon;
    private Icon savedDisabledIcon;
    private Icon savedDisabledSelectedIcon;
    private Icon savedPressedIcon;
    private Icon savedRolloverIcon;
    private Icon savedRolloverSelectedIcon;

    private Toggle toggle;


    public ActionMenuItem() {
        this(null, (Icon) null);
    }

    public ActionMenuItem(Action action) {
        super(action);
    }

    public ActionMenuItem(String text, Icon icon) {
        super(text, icon);
    }


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean newActive) {
        boolean oldActive = isActive();
        // The early return means that a repeated setActive(false) does not overwrite the saved
        // icons with the nulls just set.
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
        // Fired only after the icons have changed, under a property name decoded by unscramble.
        firePropertyChange(
            unscramble(""),
            oldActive, newActive);
    }


    public Toggle getToggle() {
        return toggle;
    }

    public void setStyle(Toggle newToggle) {
        Toggle oldToggle = getToggle();
        // With a null toggle, active stays as it is and only the change event fires.
        toggle = newToggle;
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
        applyMnemonic(this, action);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (getToggle() != null) {
            setActive(getToggle().isActive());
        }
    }

    // Helper Code *********************************************************

    public static void applyMnemonic(JMenuItem menuItem, Action action) {
        // The mnemonic index is read from the action under a decoded key and used only when it is
        // an Integer.
        Integer index =
            action.getValue(unscramble("")) instanceof Integer ? (Integer) action.getValue(
                unscramble("")) : null;
        // Example: for the text Open, index 1 marks the p, while index 4 or more, or null text,
        // leaves the item unchanged.
        if (index == null || menuItem.getText() == null || index.intValue() >= menuItem.getText().length())
            return;

        menuItem.setDisplayedMnemonicIndex(index.intValue());
    }

    /**
     * XOR with five keys chosen by position, so running it twice returns the original string.
     */
    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= switch (i % 5) {
            case 0 -> 72;
            case 1 -> 25;
            case 2 -> 117;
            case 3 -> 65;
            default -> 127;
            };
        }
        return new String(chars);
    }

}
