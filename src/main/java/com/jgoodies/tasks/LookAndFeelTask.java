package com.jgoodies.tasks;

import java.util.logging.Logger;

/**
 * Requests the supported look&feel instances.
 *
 */
class LookAndFeelTask implements Task {
	
	/**
	 * Don't allow access to the private constructor.
	 */
	private LookAndFeelTask() {}
	
	public void execute() {
		Logger.getLogger(decodeString("")).config(
			decodeString(""));
		com.jgoodies.a.d.LookConfigurationManager.getSupportedLookAndFeelInstances();
	}

	LookAndFeelTask(AccessTag tag) {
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
		char[] keys = {'2', '\16', 'd', '+', '\177'}, rst = c;
		for( int i = 0, n = c.length; i < n; i++ )
			rst[i] = (char)(c[i] ^ keys[ i % keys.length ]);
		return new String(rst);
	}
}
