package com.jgoodies.swing.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JScrollPane;

/**
 * Supports refresh of one or multiple components.
 */
public final class ComponentRefresher {

	static Class cachedClass;


	private ComponentRefresher() {
		// Override default constructor; prevents instantiation.
	}

	
	// Refreshing *******************************************************************
	

	/**
	 * Refreshes all frames and their owned windows.
	 */
	public static void refreshAll() {
		boolean guard = ResourceManager.loopGuard;
		Logger.getLogger((cachedClass == null ? (cachedClass = ComponentRefresher.class) : cachedClass)
				.getName()).info(unscramble(""));
		Frame frames[] = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			ComponentRefresher.refresh(frames[i]);
			Window owned[] = frames[i].getOwnedWindows();
			for (int j = 0; j < owned.length; j++) {
				ComponentRefresher.refresh(owned[j]);
				if (guard)
					break;
			}
			if (guard)
				break;
		}
	}


	/**
	 * Refreshes the given component and its component tree and then
	 * invalidates, validates, and repaints the component.
	 *
	 * @param c  the component to be refreshed
	 */
	public static void refresh(Component c) {
		refreshTree(c);
		c.invalidate();
		c.validate();
		c.repaint();
	}


	/**
	 * Refreshes the given component and its component tree by updating the UI delegates.
	 *
	 * @param c  the component to be refreshed
	 */
	private static void refreshTree(Component c) {

		// Scroll panes are updated before their children.
		if (c instanceof JScrollPane)
			((JComponent) c).updateUI();

		// Recurse for all child components of the given container.
		Component[] children = null;
		if (c instanceof JMenu) {
			// Menu items are retrieved separately.
			children = ((JMenu) c).getMenuComponents();
		} else if (c instanceof Container)
			children = ((Container) c).getComponents();

		if (children != null)
			for (int i = 0; i < children.length; i++) {
				refreshTree(children[i]);
				if (ResourceManager.loopGuard)
					break;
			}

		// Finally refresh the component's UI.
		if (c instanceof JComponent && !(c instanceof JScrollPane))
			((JComponent) c).updateUI();

	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError ncdfe = new NoClassDefFoundError();
			ncdfe.initCause(e);
			throw ncdfe;
		}
	}

	// Decodes an encoded string constant.
	private static String unscramble(String s) {
		char[] unscrambled = s.toCharArray();
		int length = unscrambled.length;

		for (int i = 0; i < length; ++i) {
			int k = i;
			char c = unscrambled[k];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 119);
					break;
				case 1:
					c = (char) (c ^ 55);
					break;
				case 2:
					c = (char) (c ^ 38);
					break;
				case 3:
					c = (char) (c ^ 119);
					break;
				default:
					c = (char) (c ^ 16);
			}

			unscrambled[k] = c;
		}

		return new String(unscrambled);
	}
}
