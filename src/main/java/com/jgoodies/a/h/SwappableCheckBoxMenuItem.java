package com.jgoodies.a.h;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item that can hide and restore its icons.
 *
 * @see       m
 */
public final class SwappableCheckBoxMenuItem extends JCheckBoxMenuItem {


    /** Tracks whether this menu item shows its icons. */
    private boolean a = true;

    private Icon b;
    private Icon c;
    private Icon d;
    private Icon e;
    private Icon f;
    private Icon g;
    private Icon h;


    /** Holds this menu item's current style. */
    private com.jgoodies.swing.util.Toggle i;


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
    public boolean a() {
        return a;
    }


    /**
     * Hides or paints this menu item's icons.
     *
     * @param visible   true to paint the icons, false to hide them.
     */
    public void a(boolean visible) {
        /*
         * If the visibility does not change this does nothing.
         */
        final boolean oldValue = a();
        if (oldValue == visible) return;

        /*
         * When the icons become visible, restore the saved icons.
         * Otherwise save the icons and set them to null to hide them.
         */
        a = visible;
        if (visible) {
            setIcon(b);
            setSelectedIcon(c);
            setDisabledIcon(d);
            setDisabledSelectedIcon(e);
            setPressedIcon(f);
            setRolloverIcon(g);
            setRolloverSelectedIcon(h);
            firePropertyChange(a(""), oldValue, visible);
            return;
        }
        b = getIcon();
        c = getSelectedIcon();
        d = getDisabledIcon();
        e = getDisabledSelectedIcon();
        f = getPressedIcon();
        g = getRolloverIcon();
        h = getRolloverSelectedIcon();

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
    public com.jgoodies.swing.util.Toggle b() {
        return i;
    }


    /**
     * Sets the menu item style.
     * If the style is not <code>null</code>, it controls
     * the icon visibility.
     *
     * @param   newStyle the desired menu item style, may be <code>null</code>
     */
    public void setStyle(com.jgoodies.swing.util.Toggle newStyle) {
        com.jgoodies.swing.util.Toggle oldValue = b();
        this.i = newStyle;
        if (b() != null) {
            a(b().isActive());
        }
        firePropertyChange(a(""), oldValue, newStyle);
    }


    /**
     * Calls the super implementation, then lets {@link m} configure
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
        if (b() != null) {
            a(b().isActive());
        }
    }
  private static String a(String s) {
	char[] c = s.toCharArray();
	for (int i = 0, len = c.length; i < len; i++)
	  c[i] ^= new char[]{0xd, 0x5e, 0x2b, 0xb, 0x5e}[i % 5];
	return new String(c);
}}
