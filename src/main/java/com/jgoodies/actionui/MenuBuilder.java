package com.jgoodies.actionui;

import com.jgoodies.actions.ModelAction;
import com.jgoodies.swing.components.ActionMenuItem;
import com.jgoodies.a.h.SwappableCheckBoxMenuItem;
import com.jgoodies.swing.components.ValueMenuItem;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.Toggle;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Used to build menus oriented around Actions.
 *
 *
 * @see	ToolBarBuilder
 * @see	ModelAction
 */

public final class MenuBuilder {

	private static Toggle defaultStyle = LookAndFeelChoice.NOT_WINDOWS_LOOK;

	private Toggle style;
	private final JMenu   menu;


	// Instance Creation ****************************************************

	/**
	 * Constructs a <code>MenuBuilder</code> on a configured <code>JMenu</code>.
	 *
	 * @param name the internationalized, already mnemonic-decoded menu name
	 * @param mnemonic the mnemonic for this menu
	 */
	public MenuBuilder(String name, char mnemonic) {
		this(new JMenu(name));
		getMenu().setMnemonic(mnemonic);
	}


	/**
	 * Constructs a <code>MenuBuilder</code> on the specified <code>JMenu</code>, which is
	 * assumed to be completely set up.
	 *
	 * @param menu the configured <code>JMenu</code> to use
	 */
	public MenuBuilder(JMenu menu) {
		this.menu = menu;
		setStyle(getDefaultStyle());
	}


	// Accessing Defaults **************************************************

	public static Toggle getDefaultStyle() {
		return defaultStyle;
	}


	// Adding Menu Items ***************************************************

	/**
	 * Returns the currently active style of the <code>MenuBuilder</code> which
	 * is used to configure new <code>JMenuItem</code>.
	 *
	 * @return the active style used to configure new menu items
	 */
	public Toggle getStyle() {
		return style;
	}


	public void setStyle(Toggle style) {
		this.style = style;
	}


	public JMenu getMenu() {
		return menu;
	}

	/**
	 * Adds a JMenuItem for the specified action.
	 *
	 * @param action the action to add to the menu
	 * @return the component added to the menu
	 * A <code>ModelAction</code> is added as by
	 * 	{@link #addAction(ModelAction)}
	 */
	public JMenuItem addAction(Action action) {
		if (action instanceof ModelAction) {
			return addAction((ModelAction) action);
		}
		return addItem(new ActionMenuItem(action));
	}


	/**
	 * Adds a ModelAction bound to a menu item. If the model is value based,
	 * a ValueMenuItem is created. Otherwise a SwappableCheckBoxMenuItem is created.
	 *
	 * @param action the action whose model gets bound to a new JMenuItem
	 * @return the added menu item
	 */
	public JMenuItem addAction(ModelAction action) {
		if (action.isValueBased()) {
			return addItem(new ValueMenuItem(action));
		} else {
			return addItem(new SwappableCheckBoxMenuItem(action));
		}
	}


	public JMenuItem addItem(JMenuItem menuItem) {
		return getMenu().add(menuItem);
	}


	public ActionMenuItem addItem(ActionMenuItem menuItem) {
		menuItem.setStyle(getStyle());
		return (ActionMenuItem) addItem((JMenuItem) menuItem);
	}


	public ValueMenuItem addItem(ValueMenuItem menuItem) {
		menuItem.setStyle(getStyle());
		return (ValueMenuItem) addItem((JMenuItem) menuItem);
	}


	public SwappableCheckBoxMenuItem addItem(SwappableCheckBoxMenuItem menuItem) {
		menuItem.setStyle(getStyle());
		return (SwappableCheckBoxMenuItem) addItem((JMenuItem) menuItem);
	}




	/**
	 * Adds a separator line.
	 */
	public void addSeparator() {
		getMenu().addSeparator();
	}

	/** Decodes an obfuscated string literal. */
	private static String decode(String str) {
		char[] ca = str.toCharArray();
		for (int i= 0; i < ca.length; i++) 
			ca[i] = (char) (ca[i] ^ 0x0000 ^ ((i % 5) == 0 ? 0x0072 : 
			((i % 5) == 1 ? 0x001a :
			((i % 5) == 2 ? 0x0072 :
			((i % 5) == 3 ? 0x0078 : 0x002b)))));
		return new String(ca);
	}
}
