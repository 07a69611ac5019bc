package com.jgoodies.swing.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Manages resources for internationalization.
 * Provides access to a resource bundle and to resources
 * of the class loader.
 *
 */
public final class ResourceManager {

/** Private singleton instance. */
private static final ResourceManager instance = new ResourceManager();

/** Private logging instance. */
private static final Logger logger =
	Logger.getLogger(unscramble(""));

/** Default settings. */
private ResourceBundle  		bundle;
private ClassLoader     		classLoader =
	ResourceManager.class.getClassLoader();

// Singleton ********************************************************************

/**
 * Constructs a ResourceManager, hidden constructor to make sure
 * to create ONLY a singleton.
 */
private ResourceManager() {
}

// Bundle Access ****************************************************************

/**
 * Loads the bundle with the given name to be the
 * resources for internationalization.
 *
 * @param name the base name of the bundle
 */
public static void loadBundle(String name) {
    setBundle(ResourceBundle.getBundle(name, Locale.getDefault(), instance.classLoader));
}

/**
 * Sets the bundle to be used for resources.
 *
 * @param bundle the bundle to be used
 */
public static void setBundle(ResourceBundle bundle) {
    instance.bundle = bundle;
}

/**
 * Returns the currently used bundle with resources.
 *
 * @return the ResourceBundle in use with resources.
 */
public static ResourceBundle getBundle() {
    return instance.bundle;
}

/**
 * Returns this ResourceManager's ClassLoader.
 *
 * @return this ResourceManager's ClassLoader.
 *
 */
public static ClassLoader getClassLoader2() {
	return instance.classLoader;
}


// Resource Access **************************************************************

/**
 * Returns a resource text for the specified key.
 * The key contains the name of the resource to be returned from the
 * resource bundle. Logs a warning and returns <code>null</code> if no
 * String is related to the key.
 *
 * @param key  the lookup key for the resource string
 */

public static String getString(String key) {
    try {
        return instance.bundle.getString(key);
    } catch (MissingResourceException ex) {
        logger.warning(unscramble("") + key);
        return null;
    }
}

/**
 * Returns a resource text for the specified key. If missing, an alternate string
 * is returned. The key contains the name of the resource to be returned from the
 * resource bundle.
 * 
 * @param key  The lookup key for the resource string
 * @param defaultValue Returned if no resource found for key
 * @return String
 */
public static String getStringOrDefault( String key, String defaultValue)
{
	try {
        return instance.bundle.getString(key);
    } catch (MissingResourceException ex) {
        // the key wasn't found so do not report it and return the default string
        return defaultValue;
    }
}



/**
 * Returns a resource icon for the specified key.
 * The key contains the name of an icon as a resource that will be
 * loaded with the class loader.
 *
 * @param key  the lookup key for the resource icon
 */
public static ImageIcon getIcon(String key) {
    // Retrieve the icon name from the resource bundle.
    String name = getString(key);
    if (name == null)
        return null;
    if (name.length() == 0) {
        logger.warning(key + unscramble(""));
        return null;
    }
    // Load an icon using the retrieved name.
    return getImageIcon(name);
}

/**
 * Returns an input resource stream for the given name.
 * Delegates to the <code>getResourceUrl</code> method.
 *
 * @param name  the name of the resource to be loaded
 * @return an InputStream for the given resource
 *
 */
public static InputStream getResourceStream(String name) {
	URL url = getResourceUrl(name);
	if (url != null) {
		try {
			return url.openStream();
		} catch (IOException e) {
			logger.log(Level.WARNING, unscramble("") + url.toString(), e);
		}
	}
	return null;
}

/**
 * Finds the resource with the given name using this ResourceManager's ClassLoader.
 *
 * @param name  the name of the resource to be loaded
 * @return the URL to the resource
 *
 */
public static URL getResourceUrl(String name) {
    return findResource(name, instance.classLoader);
}

/**
 * Finds the resource with the given name using the given class loader
 * and logs a warning if it is missing.
 *
 * @param name  the name of the resource to be loaded
 * @param classLoader  the class loader to be used
 * @return the URL to the resource
 *
 */
public static URL findResource(String name, ClassLoader classLoader) {
	URL url = name.length() == 0 ? null : classLoader.getResource(name);
	if (null == url) {
		logger.warning(name + unscramble(""));
    }
    return url;
}

/**
 * Attempts to load the specified resource from the classloader
 * and returns an ImageIcon from it
 * 
 * @param resourceName the requested resource
 * @return the icon, or <code>null</code> if the resource is missing
 */
public static ImageIcon getImageIcon(String resourceName) {

    URL url = getResourceUrl(resourceName);

    return null == url ? null : new ImageIcon(url);
}

	static Class cachedClass;

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError ncdfe = new NoClassDefFoundError();
			ncdfe.initCause(e);
			throw ncdfe;
		}
	}

    /**
	 * Shared flag read by the loops in this package.
	 */
	public static boolean loopGuard;


	// Decodes an encoded string constant.
	private static String unscramble(String s) {
		char[] unscrambled = s.toCharArray();
		int length = unscrambled.length;

		for (int i = 0; i < length; ++i) {
			int k = i;
			char c = unscrambled[k];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 45);
					break;
				case 1:
					c = (char) (c ^ 39);
					break;
				case 2:
					c = (char) (c ^ 47);
					break;
				case 3:
					c = (char) (c ^ 93);
					break;
				default:
					c = (char) (c ^ 3);
			}

			unscrambled[k] = c;
		}

		return new String(unscrambled);
	}

}
