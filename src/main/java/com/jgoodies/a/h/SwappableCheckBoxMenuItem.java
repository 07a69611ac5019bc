package com.jgoodies.a.h;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item that can hide and restore its icons.
 *
 * @see       com.jgoodies.swing.components.ActionMenuItem
 */
public final class SwappableCheckBoxMenuItem extends JCheckBoxMenuItem {


    /** Tracks whether this menu item shows its icons. */
    private boolean active = true;

    private Icon savedIcon;
    private Icon savedSelectedIcon;
    private Icon savedDisabledIcon;
    private Icon savedDisabledSelectedIcon;
    private Icon savedPressedIcon;
    private Icon savedRolloverIcon;
    private Icon savedRolloverSelectedIcon;


    /** Holds this menu item's current style. */
    private com.jgoodies.swing.util.Toggle toggle;


    // Instance Creation ****************************************************

    /**
     * Constructs a menu item with no text or icon
     * and with the item selected state set to not selected.
     */
    public SwappableCheckBoxMenuItem() {
        this(null, null, false);
    }

    /**
     * Constructs a menu item which is configured
     * from the specified action and uses its model.
     *
     * @param   action the action for this menu item
     */
    public SwappableCheckBoxMenuItem(com.jgoodies.actions.ModelAction action) {
        super(action);
        setModel(action.getModel());
    }

    /**
     * Constructs a menu item with the specified text,
     * icon, and selection state.
     *
     * @param   text            the text of the menu item
     * @param   icon            the icon of the menu item
     * @param   selected        the selected state of the menu item
     */
    public SwappableCheckBoxMenuItem(
        String  text,
        Icon    icon,
        boolean selected) {
        super(text, icon, selected);
    }


    /**
     * Tests whether this menu item shows its icons.
     *
     * @return the menu item's icon visibility
     */
    public boolean isActive() {
        return active;
    }


    /**
     * Hides or paints this menu item's icons.
     *
     * @param visible   true to paint the icons, false to hide them.
     */
    public void setActive(boolean visible) {
        /*
         * If the visibility does not change this does nothing.
         */
        final boolean oldValue = isActive();
        if (oldValue == visible) return;

        /*
         * When the icons become visible, restore the saved icons.
         * Otherwise save the icons and set them to null to hide them.
         */
        active = visible;
        if (visible) {
            setIcon(savedIcon);
            setSelectedIcon(savedSelectedIcon);
            setDisabledIcon(savedDisabledIcon);
            setDisabledSelectedIcon(savedDisabledSelectedIcon);
            setPressedIcon(savedPressedIcon);
            setRolloverIcon(savedRolloverIcon);
            setRolloverSelectedIcon(savedRolloverSelectedIcon);
            firePropertyChange(a(""), oldValue, visible);
            return;
        }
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

        // Let the UI repaint with the changed icons.
        firePropertyChange(a(""), oldValue, visible);
    }


    /**
     * Returns this menu item's style.
     *
     * @return the style, may be null
     */
    public com.jgoodies.swing.util.Toggle getToggle() {
        return toggle;
    }


    /**
     * Sets the menu item style.
     * If the style is not <code>null</code>, it controls
     * the icon visibility.
     *
     * @param   newStyle the desired menu item style, may be <code>null</code>
     */
    public void setStyle(com.jgoodies.swing.util.Toggle newStyle) {
        com.jgoodies.swing.util.Toggle oldValue = getToggle();
        this.toggle = newStyle;
        if (getToggle() != null) {
            setActive(getToggle().isActive());
        }
        firePropertyChange(a(""), oldValue, newStyle);
    }


    /**
     * Calls the super implementation, then lets {@link com.jgoodies.swing.components.ActionMenuItem} configure
     * further properties from the action.
     *
     * @param   action the action for this menu item.
     */
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        com.jgoodies.swing.components.ActionMenuItem.applyMnemonic(this, action);
    }


    /**
     * This menu item's icon visibility depends on its style
     * that may change if a new ComponentUI is installed. So we
     * must ensure that the update is reapplied in this case.
     */
    public void updateUI() {
        super.updateUI();
        if (getToggle() != null) {
            setActive(getToggle().isActive());
        }
    }
  private static String a(String s) {
	char[] c = s.toCharArray();
	for (int i = 0, len = c.length; i < len; i++)
	  c[i] ^= new char[]{0xd, 0x5e, 0x2b, 0xb, 0x5e}[i % 5];
	return new String(c);
}}
