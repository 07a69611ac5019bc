package com.jgoodies.a.h;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;

/**
 * An extended <code>JButton</code> for tool bars. Provides a border style
 * {@link #getBorderStyle()} that determines whether the button border shall be drawn
 * or not, and a margin style {@link #getMarginStyle()} that determines whether the
 * icon shall be surrounded by additional margin.
 */
public class ToolButton extends JButton {

    private static final Insets EMPTY_MARGIN = new InsetsUIResource(0,0,0,0);

    // Instance Fields ******************************************************

    /**
     * Holds whether this buttons shall be painted with or without borders.
     *
     * @see     #getBorderStyle()
     * @see     #setBorderStyle(com.jgoodies.swing.util.Toggle)
     */
    private com.jgoodies.swing.util.Toggle borderStyle = com.jgoodies.swing.util.LookAndFeelChoice.NOT_WINDOWS_LOOK;

    /**
     * Holds whether this buttons shall be surrounded with margin
     * or not.
     *
     * @see     #getMarginStyle()
     * @see     #setMarginStyle(com.jgoodies.swing.util.Toggle)
     */
    private com.jgoodies.swing.util.Toggle marginStyle = com.jgoodies.swing.util.LookAndFeelChoice.WINDOWS_LOOK;


    // Instance Creation ****************************************************

    /**
     * Initializes a button without icon.
     */
    public ToolButton() {
        this((Icon) null);
    }

    /**
     * Initializes a button that has the specified icon set.
     *
     * @param   icon the button icon, may be null
     */
    public ToolButton(Icon icon) {
        super(icon);
        applyStyles();
    }

    /**
     * Initializes a button that has been configured from
     * the given action.
     *
     * @param   action holds the underlying data model.
     */
    public ToolButton(Action action) {
        super(action);
        applyStyles();
    }

    // Accessing Properties *************************************************

    /**
     * Returns whether this button shall be painted with borders.
     *
     * @return the border style
     */
    public com.jgoodies.swing.util.Toggle getBorderStyle() {
        return borderStyle;
    }

    /**
     * Sets how this button shall be painted.
     *
     * @param   newBorderStyle the desired border style
     * @throws  NullPointerException if the style is null
     */
    public void setBorderStyle(com.jgoodies.swing.util.Toggle newBorderStyle) {
        if (newBorderStyle == null)
            throw new NullPointerException(a(""));
        borderStyle = newBorderStyle;
        applyStyles();
    }


    /**
     * Returns whether this button's icon will be surrounded by margin
     * or not.
     */
    public com.jgoodies.swing.util.Toggle getMarginStyle() {
        return marginStyle;
    }


    /**
     * Sets whether this button's icon will be surrounded by margin.
     * Affects only margins that are a <code>UIResource</code>.
     *
     * @param   marginToggle determines whether this button's icon shall
     *           be surrounded with margin or not
     * @throws  NullPointerException if the style is null.
     */
    public void setMarginStyle(com.jgoodies.swing.util.Toggle marginToggle) {
        if (marginToggle == null)
            throw new NullPointerException(a(""));
        marginStyle = marginToggle;
        applyStyles();
    }

    /**
     * This button's display properties depend on its border and margin
     * style that may change if a new ComponentUI is installed. So we
     * must ensure that the update is reapplied in this case.
     */
    public void updateUI() {
        super.updateUI();
        if (getBorderStyle() != null) {
            applyStyles();
        }
    }

    // Internal Packagewide Helper ******************************************

    /**
     * Applies a desired border and margin on the given button.
     *
     * @param button the button to style
     * @param paintBorder <code>true</code> for painted borders
     * @param paintMargin <code>true</code> for painted margin
     */
    public static void styleButton(AbstractButton button, boolean paintBorder,
            boolean paintMargin) {
        final boolean active = com.jgoodies.swing.components.BoldFontTree.customFont;
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        button.setAlignmentY(Component.CENTER_ALIGNMENT);
        button.setBorderPainted(paintBorder);
        if (button.getMargin() instanceof UIResource)
            button.setMargin(createMargin(button, paintMargin));
        button.setMnemonic(0);
        button.setFocusable(false);
        if (com.jgoodies.core.beans.PrintState.c_2 != 0) {
            com.jgoodies.swing.components.BoldFontTree.customFont = !active;
        }
    }

    /**
     * Creates and returns a UIResource margin that fills the gap between
     * the icon size and the button size from the UIManager.
     *
     * @param button the button that needs margin
     * @param paintMargin <code>true</code> for 2 pixels extra margin on each side
     * @return An UIResource instance of Insets that represents the desired
     *     margin; empty insets if the size or icon is missing
     */
    private static Insets createMargin(AbstractButton button, boolean paintMargin) {
        final Dimension buttonSize =
            UIManager.getDimension(a(""));
        final Icon icon = button.getIcon();
        if (buttonSize == null || icon == null)
            return EMPTY_MARGIN;
        final int dW = Math.max(0, buttonSize.width  - icon.getIconWidth ());
        final int dH = Math.max(0, buttonSize.height - icon.getIconHeight());
        final int top    = dH / 2;
        final int left   = dW / 2;
        final int bottom = top + dH % 2;
        final int right  = left+ dW % 2;
        return paintMargin
	            ? new InsetsUIResource(top + 2, left + 2, bottom + 2, right + 2)
	            : new InsetsUIResource(top, left, bottom, right);
    }

    /**
     * Applies the desired styles.
     * Also makes this button not default capable.
     */
    private void applyStyles() {
        styleButton(this,
                getBorderStyle().isActive(),
                getMarginStyle().isActive());
        setDefaultCapable(false);
    }

    /**
     * If the action holds an alternative icon, it becomes the button icon
     * and the original icon is used as the rollover icon.
     * If an icon was set originally, a client property is set.
     *
     * @param action the action for which this button is configured
     */
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        final Icon originalIcon = this.getIcon();
        final Icon smallIcon =
            action.getValue(a("")) instanceof Icon ? (Icon) action.getValue(a("")) : null;
        if (smallIcon != null) {
            setRolloverIcon(originalIcon);
            setIcon(smallIcon);
        }
        if (originalIcon != null)
            putClientProperty(a(""), Boolean.TRUE);
    }

    /**
     * Ignores any text.
     */
    public void setText(String text) {
    }
  private static String a(String s) {
	char[] c = s.toCharArray();
	for (int i = 0, len = c.length; i < len; i++)
	  c[i] ^= new char[]{0x75, 0x75, 0x34, 0x7b, 0x42}[i % 5];
	return new String(c);
}}
