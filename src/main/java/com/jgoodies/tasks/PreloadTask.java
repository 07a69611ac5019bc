package com.jgoodies.tasks;

/**
 * A Task that preloads a couple of classes.<p>
 *
 *
 */
class PreloadTask implements Task {
	
	/**
	 * Don't allow access to the private constructor.
	 */
	private PreloadTask() {}

	
	public void execute() {
		String[] classNamesToPreload = { 
			decodeString(""), 
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString("")
		};
		ClassPreloader preloader = new ClassPreloader(classNamesToPreload);
		preloader.execute();
	}

	PreloadTask(AccessTag tag) {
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
		char[] keys = {'"', ';', 'P', '}', 'E'}, rst = c;
		for( int i = 0, n = c.length; i < n; i++ )
			rst[i] = (char)(c[i] ^ keys[ i % keys.length ]);
		return new String(rst);
	}
}
