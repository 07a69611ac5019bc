package com.jgoodies.actions;

import com.jgoodies.core.beans.PrintState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Holds initialized <code>javax.swing.Action</code> instances
 * that can be retrieved by a key.
 *
 * @see    Action
 */
public final class ActionRegistry {
	
	/* Accepts lookups by key.
	 **/

	private static final ActionRegistry instance = new ActionRegistry();

	private static final Logger LOG = Logger.getLogger(decode("")); //$NON-NLS-1$

    /**
     * Indicates that <code>Action</code>s registered for this group are
     * configured when they are registered.
     */
    public static final ActionGroup eagerGroup = new ActionGroup(decode(""), null); //$NON-NLS-1$


    /**
     * Indicates that <code>Action</code>s registered for this group are
     * configured when they are first retrieved.
     */
    public static final ActionGroup defaultGroup = new ActionGroup(decode(""), null); //$NON-NLS-1$

	private final Map        actions = new HashMap(50);
    private ResourceBundle   bundle;

    /** Caches the class whose class loader is used to load bundles. */
    static Class cachedClass;

    /** If non-zero, stops the loops in getActions and loadAll early. */
    public static int mode;


	// Action Registry *****************************************************

	private ActionRegistry() {
	}

	/**
	 * Creates and loads the bundle specified by its base name.<p>
	 * The bundle is loaded with the class loader of a class
	 * that is looked up once and then cached.
	 *
     * @param baseName   the base name of the resource bundle, a fully
     *     qualified class name
	 * @throws NullPointerException   if the base name is <code>null</code>
	 * @throws MissingResourceException if the bundle could not be found
     */
    public static void loadBundle(String baseName) {
        ClassLoader loader = ActionRegistry.class.getClassLoader();
        ResourceBundle bundle =
            ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
        setBundle(bundle);
    }


    /**
     * Sets the specified ResourceBundle for Actions to be used to
     * localize Action labels when the Actions get configured.
     *
     * @param newBundle   the new bundle to set
     */
    public static void setBundle(ResourceBundle newBundle) {
        instance.bundle = newBundle;
    }



    /**
     * Registers and configures the Action instance under the specified name.
     * Uses the Action name also to look up the text via the current ResourceBundle.
     *
     * @param name    the name of the Action
     * @param action  the Action to register
     * @return the registered action
     *
     * @see #setBundle(ResourceBundle)
     */
    public static Action register(String name, Action action) {
        return register(name, action, defaultGroup);
    }


    /**
     * Registers and configures the Action instance under the specified name and
     * group. Uses the Action name also to look up the text via the current ResourceBundle.
     *
     * @param name   the name of the Action
     * @param action the Action to register
     * @param group  the group that defines initialization behavior
     * @return the registered action
     * @throws NullPointerException  if the action is <code>null</code>
     *
     * @see #setBundle(ResourceBundle)
     * @see #eagerGroup
     * @see #defaultGroup
     */
    public static Action register(String name, Action action, ActionGroup group) {
        return register(name, action, name, group);
    }


    /**
     * Registers and configures the Action instance under the specified name.
     * Uses the given key to look up the text via the current ResourceBundle.
     *
     * @param name   the name of the Action
     * @param action the Action to register
     * @param key    the key used to configure the Action
     * @param group  the group that defines initialization behavior
     * @return the registered action
     * @throws NullPointerException  if the action is <code>null</code>
     *
     * @see #setBundle(ResourceBundle)
     */
    public static Action register(
            String name,
            Action action,
            String key,
            ActionGroup group) {
        return register(name, action, instance.bundle, key, group);
    }


    /**
     * Registers and configures the Action instance under the specified name.
     * Uses the given key to look up the text via the specified ResourceBundle.
     *
     * @param name   the name of the Action
     * @param action the Action to register
     * @param bundle the bundle used to configure the Action
     * @param key    the key used to configure the Action
     * @param group  the group that defines initialization behavior
     * @return the registered action
     * @throws NullPointerException  if the action is <code>null</code>
     */
    public static Action register(
            String name,
            Action action,
            ResourceBundle bundle,
            String key,
            ActionGroup group) {
        int currentMode = mode;
        if (action == null) {
            throw new NullPointerException(decode("")); //$NON-NLS-1$
        }

        LazyAction lazyAction = new LazyAction(bundle, key, action, null);
        if (instance.actions.put(name, lazyAction) != null) {
            LOG.warning(decode("")+ name); //$NON-NLS-1$
        }
        if (group == eagerGroup) {
            LazyAction.getAction(lazyAction);
        }
        if (PrintState.counter != 0) {
            currentMode++;
            mode = currentMode;
        }
        return action;
    }


    /**
     * Returns the Action instance for the specified Action name.
     *
     * @param name   the name of the Action
     * @return the named Action, or <code>null</code> if none is registered
     *
     * @see #setBundle(ResourceBundle)
     */
    public static Action getAction(String name) {
        LazyAction lazyAction = (LazyAction) instance.actions.get(name);
        if (null == lazyAction) {
            LOG.severe(decode("")+ name); //$NON-NLS-1$
            return null;
        } else {
            return LazyAction.getAction(lazyAction);
        }
    }


	/**
	 * Retrieves and returns the Actions for the specified menu item names.
	 * If any of the named Actions cannot be found, then a corresponding
	 * error log will be issued to help with debugging.
	 *
	 * @param menuItemNames an array that contains the menu item names
	 * 		used to lookup and retrieve the actions
	 * @return a list of Actions for the specified menu item names
	 */
	public static List getActions(String[] menuItemNames) {
		List actions = new LinkedList();
		for (int i = 0; i < menuItemNames.length; i++) {
			Action action = getAction(menuItemNames[i]);
			if (action != null) {
				actions.add(action);
			}
			if (mode != 0) {
				break;
			}
		}
		return actions;
	}


	/**
	 * Retrieves and returns the <code>Icon</code> for the <code>Action</code>
	 * registered under the specified name.
	 * If the <code>Action</code> cannot be found, <code>null</code> will be returned.
	 *
	 * @param menuItemName the name of the menu item for which the
	 * 		<code>Icon</code> should be retrieved
	 * @return  the <code>Icon</code> of the <code>Action</code> registered
	 * 		under the specified menu item <code>name</code>
	 */
	public static Icon getIcon(String menuItemName) {
		Action menuItemAction = getAction(menuItemName);
		if (menuItemAction == null) {
			return null;
		} else {
			return menuItemAction.getValue(decode("")) instanceof Icon ? (Icon) menuItemAction.getValue(decode("")) : null;
		}
	}

    /**
     * Configures all registered actions that have not been configured yet.
     */
    public static void loadAll() {
        for (Iterator iter = new LinkedList(instance.actions.values()).iterator(); iter.hasNext();) {
            LazyAction action = (LazyAction) iter.next();
            LazyAction.load(action);
            if (mode != 0) {
                break;
            }
        }
    }


    /**
     * Loads the class of the given name. Wraps a potential ClassNotFoundException
     * into a NoClassDefFoundError.
     *
     * @param className   the name of the class to load
     * @return the class of the given name
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }  catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }


    /** Decodes an obfuscated string literal. */
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
