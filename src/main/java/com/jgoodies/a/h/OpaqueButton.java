package com.jgoodies.a.h;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * An extended <code>JButton</code>. Simply provides a convenient way
 * to set the opaque flag using a style object.
 */
public class OpaqueButton extends JButton {

    // Instance Fields ******************************************************

    /**
     * Tracks whether this button shall be opaque or not.
     *
     * @see     #getStyle()
     * @see     #setStyle(com.jgoodies.swing.util.Toggle)
     */
    private com.jgoodies.swing.util.Toggle style;


    // Instance Creation ****************************************************

    /**
     * Initializes a new button without text.
     */
    public OpaqueButton() {
        super();
    }

    /**
     * Initializes a new button with the
     * specified text.
     *
     * @param text the buttons text
     */
    public OpaqueButton(String text) {
        super(text);
    }

    /**
     * Initializes a new button that has been
     * configured from the given action.
     *
     * @param action with the action data necessary to initialize this button
     */
    public OpaqueButton(Action action) {
        super(action);
    }

    // Accessing Properties *************************************************

    /**
     * Returns the style that determines whether this button is opaque.
     *
     * @return the background style
     */
    public final com.jgoodies.swing.util.Toggle getStyle() {
        return style;
    }

    /**
     * Sets the button background style and updates the opaque flag.
     *
     * @param   newStyle the desired button opaque style
     * @throws  NullPointerException if the style is null
     */
    public final void setStyle(com.jgoodies.swing.util.Toggle newStyle) {
        style = newStyle;
        setOpaque(getStyle().isActive());
    }

    /**
     * This button's opaque property may depend on its opaque style
     * that may change if a new ComponentUI is installed. So we
     * must ensure that the update is reapplied in this case.
     */
    public void updateUI() {
        super.updateUI();
        if (getStyle() != null) {
            setOpaque(getStyle().isActive());
        }
    }

}
