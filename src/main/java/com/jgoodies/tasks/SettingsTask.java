package com.jgoodies.tasks;

import java.util.logging.Logger;

/**
 * A Task that logs a configuration message and
 * runs the library's initialization routine.
 *
 */
class SettingsTask implements Task {
	
	/**
	 * Don't allow access to the private constructor.
	 */
	private SettingsTask() {}
	
	public void execute() {
		Logger.getLogger(decodeString("")).config(
		decodeString(""));
		com.jgoodies.actions.ActionRegistry.loadAll();
	}

	SettingsTask(AccessTag tag) {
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
		char[] keys = {'W', '\34', 'e', '\30', '9'}, rst = c;
		for( int i = 0, n = c.length; i < n; i++ )
			rst[i] = (char)(c[i] ^ keys[ i % keys.length ]);
		return new String(rst);
	}
}
