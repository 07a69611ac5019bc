package com.jgoodies.actionui;

import com.jgoodies.swing.components.ActionMenuItem;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.Toggle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Used to build popup menus oriented around Actions.
 *
 *
 * @see	ToolBarBuilder
 * @see	MenuBuilder
 */

public final class PopupMenuBuilder {

	private static Toggle defaultStyle = LookAndFeelChoice.NOT_WINDOWS_LOOK;

	private Toggle style;
	private final JPopupMenu   popup;


	// Instance Creation ****************************************************

	/**
	 * Constructs a <code>PopupMenuBuilder</code> on a new <code>JPopupMenu</code>.
	 *
	 * @param name the label of the popup menu
	 */
	public PopupMenuBuilder(String name) {
		this(new JPopupMenu(name));
	}


	/**
	 * Constructs a <code>PopupMenuBuilder</code> on the specified <code>JPopupMenu</code>, which is
	 * assumed to be completely set up.
	 *
	 * @param popup the configured <code>JPopupMenu</code> to use
	 */
	public PopupMenuBuilder(JPopupMenu popup) {
		this.popup = popup;
		setStyle(getDefaultStyle());
	}


	// Accessing Defaults **************************************************

	public static Toggle getDefaultStyle() {
		return defaultStyle;
	}


	// Adding Menu Items ***************************************************

	/**
	 * Returns the current style used to configure new <code>JMenuItem</code>.
	 *
	 * @return the active style used to configure new menu items
	 */
	public Toggle getStyle() {
		return style;
	}


	public void setStyle(Toggle style) {
		this.style = style;
	}


	public JPopupMenu getPopup() {
		return popup;
	}


	public JMenuItem addItem(JMenuItem menuItem) {
		return getPopup().add(menuItem);
	}


	public ActionMenuItem addItem(ActionMenuItem menuItem) {
		menuItem.setStyle(getStyle());
		return (ActionMenuItem) addItem((JMenuItem) menuItem);
	}

	/**
	 * Adds a separator line.
	 */
	public void addSeparator() {
		getPopup().addSeparator();
	}


}
