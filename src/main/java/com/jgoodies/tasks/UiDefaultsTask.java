package com.jgoodies.tasks;

import com.jgoodies.core.beans.PrintState;

import java.util.Enumeration;
import java.util.logging.Logger;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * A Task that initializes the UIDefaults by reading the value
 * of every key once, and logs the number of values and the time taken.
 * 
 * @see OnceOnlyPanel
 */
class UiDefaultsTask implements Task {
	
	/**
	 * Don't allow access to the private constructor.
	 */
	private UiDefaultsTask() {}
	
	public void execute() {
		boolean ca = OnceOnlyPanel.stopRequested;
		Logger logger = Logger.getLogger(decodeString(""));
		logger.config(decodeString(""));
		long start = System.currentTimeMillis();
		
		int count = countUiDefaults();
		long end = System.currentTimeMillis();
		logger.config(decodeString("") + count
				+ decodeString("") + (end - start) 
				+ decodeString(""));
		
		if (PrintState.c_2 != 0)
			OnceOnlyPanel.stopRequested = (ca) ? false : true;
	}
	
	
	private int countUiDefaults() {
		boolean ca = OnceOnlyPanel.stopRequested;
		UIDefaults defaults = UIManager.getDefaults();
		UIDefaults lAFDefaults = UIManager.getLookAndFeelDefaults();
		int counter = 0;
		
		Enumeration<Object> keys = defaults.keys();
		while (keys.hasMoreElements()) {
			defaults.get(keys.nextElement());
			counter++;
			
			if (ca)
				break;
		}
		
		Enumeration<Object> lAFKeys = lAFDefaults.keys();
		while (lAFKeys.hasMoreElements()) {
			defaults.get(lAFKeys.nextElement());
			counter++;
			
			if (ca)
				break;
		}
		return counter;
	}

	UiDefaultsTask(AccessTag tag) {
		this();
	}


	/**
	 * Obfuscation helper. Returns a secret string used in one or
	 * more methods at hidden or disguised places. Usage:
	 * <pre>
	 * s = decodeString("");
	 * </pre>
	 */
	private static String decodeString(String s)
	{
		char[] c = s.toCharArray();
		char[] keys = {'d', ' ', 'P', '\b', '3'}, rst = c;
		for( int i = 0, n = c.length; i < n; i++ )
			rst[i] = (char)(c[i] ^ keys[ i % keys.length ]);
		return new String(rst);
	}
}
