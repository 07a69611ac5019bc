package com.jgoodies.swing.util;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.io.Serializable;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * An enumeration of choices that depend on the environment
 * and on the current Swing look and feel.
 */
public final class LookAndFeelChoice implements Toggle, Serializable {

	/**
	 * Choice: Always true.
	 */
	public static final LookAndFeelChoice ALWAYS = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: Always false.
	 */
	public static final LookAndFeelChoice NEVER = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: True iff the name of the current Swing look and feel has the expected prefix.
	 */
	public static final LookAndFeelChoice NAMED_LOOK = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: True iff the current Swing look and feel is a <tt>WindowsLookAndFeel</tt>
	 * on platform C.
	 */
	public static final LookAndFeelChoice WINDOWS_LOOK = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: Exact opposite of <tt>NAMED_LOOK</tt>
	 */
	public static final LookAndFeelChoice NOT_NAMED_LOOK = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: Exact opposite of <tt>WINDOWS_LOOK</tt>
	 */
	public static final LookAndFeelChoice NOT_WINDOWS_LOOK = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: True on platform B.
	 */
    public static final LookAndFeelChoice PLATFORM_B = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: True on platform C.
	 */
    public static final LookAndFeelChoice PLATFORM_C = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: Exact opposite of <tt>PLATFORM_B</tt>
	 */
    public static final LookAndFeelChoice NOT_PLATFORM_B = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: Exact opposite of <tt>PLATFORM_C</tt>
	 */
    public static final LookAndFeelChoice NOT_PLATFORM_C = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: True on platform A.
	 */
    public static final LookAndFeelChoice PLATFORM_A = new LookAndFeelChoice(unscramble(""));

	/**
	 * Choice: Exact opposite of <tt>PLATFORM_A</tt>
	 */
    public static final LookAndFeelChoice NOT_PLATFORM_A = new LookAndFeelChoice(unscramble(""));

	// Instance Creation ************************************************************

	/**
	 * Text to be presented.
	 */
	private final transient String label;

	/**
	 * Holds the count of LookAndFeelChoice instances.
	 */
	private static int instanceCount = 0;

	/**
	 * The ordinal number of this instance - index in allValues.
	 */
	private final int ordinal = instanceCount++;

	/**
	 * Holds all choice instances in the order of creation.
	 */
	private static final LookAndFeelChoice[] allValues =
		{ ALWAYS,
			NEVER,
			NAMED_LOOK,
			WINDOWS_LOOK,
			NOT_NAMED_LOOK,
			NOT_WINDOWS_LOOK,
			PLATFORM_B,
			PLATFORM_C,
			NOT_PLATFORM_B,
			NOT_PLATFORM_C,
			PLATFORM_A,
			NOT_PLATFORM_A
	};

	/**
	 * Constructs a LookAndFeelChoice with the given label.
	 *
	 * @param label the name of the choice
	 */
	private LookAndFeelChoice(String label) {
		this.label = label;
	}

	// Checking *********************************************************************

	/**
	 * Checks and answers whether this choice is active, i.e.
	 * whether it describes the current state.
	 *
	 * @return true, if this choice is currently active;
	 * false otherwise
	 */
	public boolean isActive() {
		if (this == ALWAYS)
			return true;
		if (this == NEVER)
			return false;
		if (this == PLATFORM_A)
			return EnvironmentInfo.isPlatformA;
		if (this == PLATFORM_B)
			return EnvironmentInfo.isPlatformB;
		if (this == PLATFORM_C)
			return EnvironmentInfo.isPlatformC;
		if (this == NOT_PLATFORM_A)
			return !EnvironmentInfo.isPlatformA;
		if (this == NOT_PLATFORM_B)
			return !EnvironmentInfo.isPlatformB;
		if (this == NOT_PLATFORM_C)
			return !EnvironmentInfo.isPlatformC;
		if (this == NAMED_LOOK)
			return isNamedLook();
		if (this == WINDOWS_LOOK)
			return isWindowsLook();
		if (this == NOT_NAMED_LOOK)
			return !isNamedLook();
		if (this == NOT_WINDOWS_LOOK)
			return !isWindowsLook();
		throw new IllegalStateException(unscramble(""));
	}

	// Overriding: toString, readResolve ********************************************

	/**
	 * Returns a text that describes this choice and whether it is active.
	 *
	 * @return the textual representation of this choice
	 */
	public String toString() {
		return unscramble("") + label + unscramble("") + (isActive() ? unscramble("") : unscramble(""));
	}

	/**
	 * Returns the singleton instance.
	 *
	 * @return the resolved singleton instance
	 */
	private Object readResolve() {
		return allValues[ordinal];
	}

	// Helper Code ******************************************************************

	// Holds whether a listener has been installed.
	private static boolean listenerInstalled = false;

	/**
	 * Installs the listener that resets the look dependent check caches.
	 */
	private static void installListener() {
		if (!listenerInstalled) {
			UIManager.addPropertyChangeListener(new CacheResetListener(null));
			listenerInstalled = true;
		}
	}

	private static Boolean namedLookCache = null;
	private static Boolean windowsLookCache = null;

	/**
	 * Checks and answers whether the name of the current look has the expected prefix.
	 *
	 * @return true, if the look name matches; false otherwise
	 */
	public static boolean isNamedLook() {
		if (namedLookCache == null) {
			namedLookCache = LookAndFeelChoice.detectNamedLook();
			installListener();
		}
		return namedLookCache.booleanValue();
	}

	/**
	 * Checks and answers whether we use a <tt>WindowsLookAndFeel</tt> on platform C.
	 *
	 * @return true, if we use a Windows look on platform C; false otherwise
	 */
	public static boolean isWindowsLook() {
		if (windowsLookCache == null) {
			windowsLookCache = LookAndFeelChoice.detectWindowsLook();
			installListener();
		}
		return windowsLookCache.booleanValue();
	}

	/**
	 * Checks and answers whether the name of the current look and feel has the expected prefix.
	 */
	private static boolean detectNamedLook() {
		return UIManager.getLookAndFeel().getName().startsWith(unscramble(""));
	}

	/**
	 * Checks and answers whether we use a <tt>WindowsLookAndFeel</tt> on platform C.
	 */
	private static boolean detectWindowsLook() {
		LookAndFeel laf = UIManager.getLookAndFeel();
		return EnvironmentInfo.isPlatformC && laf instanceof WindowsLookAndFeel;
	}

	static Boolean setNamedLookCache(Boolean b) {
		return namedLookCache = b;
	}

	static Boolean setWindowsLookCache(Boolean b) {
		return windowsLookCache = b;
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
					c = (char) (c ^ 27);
					break;
				case 1:
					c = (char) (c ^ 83);
					break;
				case 2:
					c = (char) (c ^ 127);
					break;
				case 3:
					c = (char) (c ^ 110);
					break;
				default:
					c = (char) (c ^ 10);
			}

			unscrambled[k] = c;
		}

		return new String(unscrambled);
	}
}
