/*
 * Derives environment flags once, while the class initializes, by reading system properties and
 * testing them against fixed prefixes. The results are exposed as public constants plus alias
 * constants. Static fields initialize in textual order, so each property string is read before the
 * flags that test it, and derived flags come after the flags they combine. At run time the class
 * also builds a property snapshot with screen and memory figures added, sleeps without passing on
 * an interruption, and compares one property with an expected value.
 */
package com.jgoodies.swing.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.NumberFormat;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Describes a couple of system properties that can help to
 * find out the current environment we're running on.
 */
public final class EnvironmentInfo {

	private static final String platformProperty        = getPropertySafe(unscramble(""));
	private static final String platformDetailProperty  = getPropertySafe(unscramble(""));

	public static final boolean isPlatformA = startsWithPrefix(platformProperty, unscramble("")) || startsWithPrefix(platformProperty, unscramble(""));
	public static final boolean isPlatformB = startsWithPrefix(platformProperty, unscramble(""));
	public static final boolean isPlatformC = startsWithPrefix(platformProperty, unscramble(""));
	public static final boolean isPlatformD = startsWithPrefix(platformProperty, unscramble(""));
	
	public static final boolean isPlatformCDetail = isPlatformC && startsWithPrefix(platformDetailProperty, unscramble(""));

	private static final String runtimeProperty   = getPropertySafe(unscramble(""));
	
	public static final boolean isRuntimeA     = startsWithPrefix(runtimeProperty, unscramble(""));
	public static final boolean isRuntimeB     = startsWithPrefix(runtimeProperty, unscramble(""));
	/**
	 * Computed from flags declared above; moving these lines above their inputs would make them
	 * read the default false.
	 */
	public static final boolean isNotRuntimeA     = !isRuntimeA;
	public static final boolean isRuntimeC     = startsWithPrefix(runtimeProperty, unscramble(""));
	
	public static final boolean isNotRuntimeAOrB  	= !isRuntimeA && !isRuntimeB;
	
	/**
	 * Evaluated at class initialization, with resolution in dots per inch: 96 gives true and 120
	 * gives false.
	 */
	public static final boolean isLowDpi = Toolkit.getDefaultToolkit().getScreenResolution() < 120;

	/**
	 * These aliases copy values computed above, so they never differ from their sources.
	 */
	public static final boolean isUnix = isPlatformA;
	public static final boolean isMac = isPlatformB;
	public static final boolean isSolaris = isPlatformD;
	public static final boolean isJavaPlatformA = isRuntimeA;
	public static final boolean isJavaPlatformB = isRuntimeB;
	// Instance Creation ************************************************************

	/**
	 * No instances should be created.
	 */
	private EnvironmentInfo() {
		// No instances to be created.
	}

	// Querying Properties **********************************************************
	
	/**
	 * Returns a snapshot of the current system properties.
	 * Adds display-related properties, for example the screen resolution.
	 * 
	 * @return a copy of the system properties with the display properties added
	 */
	public static Properties getSystemPropertiesSnapshot() {
		// The clone is a separate table, so the display entries added next do not appear in
		// System.getProperties().
		Properties p = (Properties) System.getProperties().clone();
		addDisplayProperties(p);
		return p;
	}
	
	/**
	 * Sleeps for the given time and ignores an interruption.
	 * 
	 * @param ms the time to sleep in milliseconds
	 */
	public static void sleep(long ms) {
		try {
			// An interruption ends the sleep early and is not rethrown, so callers cannot tell how
			// long the thread actually slept.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * 
	 * @return whether the system property differs from the expected value
	 */
	public static boolean hasPropertyMismatch() {
		// An unset property yields true, because equals with a null argument returns false.
		return (!unscramble("").equals((getPropertySafe(unscramble("")))));
	}
	

    /**
     * Has no initializer, so a value that getPropertySafe assigns during the earlier static
     * initializers is not overwritten when initialization reaches this line.
     */
    static Class cachedClass;

	private static String getPropertySafe(String key) {
		try {
			return key.length() == 0 ? null : System.getProperty(key);
		} catch (SecurityException e) {
			// When the read is denied, logs a warning naming the key and returns a non-null string
			// so that class initialization continues.
			Logger logger = Logger.getLogger((cachedClass == null ? (cachedClass = loadClass(unscramble(""))) : cachedClass).getName());
			logger.warning(unscramble("") + key + "");
			return "";
		}
	}

	private static void addDisplayProperties(Properties p) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		p.put(unscramble(""), new Integer(toolkit.getScreenResolution()).toString());

		Dimension screenSize = toolkit.getScreenSize();
		p.put(unscramble(""), (new StringBuffer()).append(screenSize.width).append(unscramble("")).append(screenSize.height).toString());
		p.put(unscramble(""), toolkit.getColorModel().getClass().getName());

		long freeMem = Runtime.getRuntime().freeMemory();
		long totalMem = Runtime.getRuntime().totalMemory();
		// Used memory is derived rather than queried: total 64,000,000 and free 16,000,000 bytes
		// give 48,000,000, formatted with the default locale's digit grouping.
		long usedMem = totalMem - freeMem;
		
		NumberFormat format = NumberFormat.getNumberInstance();
		p.put(unscramble(""), format.format(usedMem));
		p.put(unscramble(""), format.format(freeMem));
		p.put(unscramble(""), format.format(totalMem));
	}
	
	private static boolean startsWithPrefix(String string, String prefix) {
		// Null, as from an unset property, counts as no match.
		return (string != null) ? string.startsWith(prefix) : false;
	}
	
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an unchecked error that keeps the original as its
			// cause.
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
			// The XOR key cycles with the index modulo 5, so index 7 uses 124. Applying the same
			// XOR twice restores a character, and the length is unchanged.
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 73);
					break;
				case 1:
					c = (char) (c ^ 5);
					break;
				case 2:
					c = (char) (c ^ 124);
					break;
				case 3:
					c = (char) (c ^ 127);
					break;
				default:
					c = (char) (c ^ 19);
			}

			unscrambled[k] = c;
		}

		return new String(unscrambled);
	}

}
