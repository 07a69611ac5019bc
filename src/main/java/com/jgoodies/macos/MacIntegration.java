package com.jgoodies.macos;

import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.core.beans.PrintState;

import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessControlException;
import java.util.logging.Logger;

/**
 * <p>A helper class that registers About, Preferences and Quit callbacks
 * of a Swing Java desktop application with the Mac OS X Desktop.
 * On other platforms the handler is not installed.
 * </p>
 */
public final class MacIntegration {

	private MacIntegration() {
		// Never instantiate me!
	}
    

	public static int hitCount;
	
	static ActionListener aboutListener;
	static ActionListener preferencesListener;
	static ActionListener quitListener;
	
	private static boolean initialized = false;

	/** Cached class whose name is used for the logger. */
	static Class loggerClass;

	/**
	 * Sets a system property to the given value.
	 * Logs a warning if the access is denied.
	 */
	public static void setProperty(String value) {
		try {
			if (decodeString("").length() > 0) System.setProperty(decodeString(""),
					value);
		} catch (AccessControlException e){
		
			Logger.getLogger(((loggerClass == null) ? (loggerClass = loadClass(decodeString(""))) : loggerClass)
					.getName()).warning(decodeString(""));
		}
	}


	// Installing the Mac Callbacks *************************************

	/**
	 * Registers the specified callbacks that handle the About, Preferences, 
	 * and Quit application events. If a callback is null, the corresponding
	 * application event won't be handled.<p>
	 * 
	 * If all provided action listeners are null, the method returns
	 * false immediately. Otherwise it returns whether the handler
	 * has been installed.
	 */
	public static synchronized boolean install(ActionListener newAboutListener,
			ActionListener newPreferencesListener,
			ActionListener newQuitListener) {
		int hitCount = MacIntegration.hitCount;
		
		if (newAboutListener == null &&
				newPreferencesListener == null &&
				newQuitListener == null)
			return false;

		aboutListener = newAboutListener;
		preferencesListener = newPreferencesListener;
		quitListener = newQuitListener;

		initialized = loadMacHandler();

		
		if (PrintState.c_2 != 0)
			MacIntegration.hitCount = ++hitCount;
		return initialized;
	}

	
	
	public static boolean hasAboutListener() {
		return initialized && aboutListener != null;
	}
	
	public static boolean hasPreferencesListener() {
		return initialized && preferencesListener != null;
	}
	
	public static boolean hasQuitListener() {
		return initialized && quitListener != null;
	}
	
	
	
	// Helper Code **********************************************************
	
	/**
	 * Uses reflection to load the handler class and invoke its
	 * static registration method. Returns false if not running
	 * on a Mac or if the handler class cannot be found.
	 */
	private static boolean loadMacHandler() {
		if ( !EnvironmentInfo.isMac)
			return false;

		// Create and register the MacOS callbacks
		Class<?> handlerClass = null;
		
		try {
			handlerClass = Class.forName(decodeString(""));
		} catch (ClassNotFoundException e) {
			System.err.println(decodeString(""));
			return false;
		}

		Class<?>[] parameterTypes = new Class[0];
		Object[] arguments = new Object[0];
		try {
			Method registerMethod = handlerClass.getDeclaredMethod(decodeString(""), parameterTypes);
			registerMethod.invoke(handlerClass, arguments);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return true;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
	
	/**
	 * Obfuscation helper. Returns a secret string used in one or
	 * more methods at hidden or disguised places. Usage:
	 * <pre>
	 * s = decodeString("");
	 * </pre>
	 */
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		char[] keys = { 'i', 'u', 'J', 'P', 'Y' }, rst = c;
		for (int i = 0, n = c.length; i < n; i++)
			rst[i] = (char) (c[i] ^ keys[i % keys.length]);
		return new String(rst);
	}
}
