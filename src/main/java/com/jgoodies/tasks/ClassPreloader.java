package com.jgoodies.tasks;

import java.util.logging.Logger;

/**
 * Preloads a given list of classes at start up time.<p>
 *
 * Usage:
 * <pre>
 * String[] classNames = { 
 * 		"java.awt.Graphics2D",
 * 		"javax.swing.border.AbstractBorder",
 * 		"javax.swing.text.html.HTMLDocument" };
 *
 * ClassPreloader preloader = new  ClassPreloader(classNames);
 * preloader.execute();
 * </pre>
 *
 * @see ClassNotFoundException
 */
public final class ClassPreloader implements Task {

	private final String[] classNames;


	public ClassPreloader(String classNames[]) {
		this.classNames = classNames;
	}


	public void execute() {
		boolean ca = OnceOnlyPanel.stopRequested;
		Logger logger = Logger.getLogger(decodeString(""));
		logger.info(decodeString("") + classNames.length
				+ decodeString(""));

		long start = System.currentTimeMillis();
		for (int i = 0; i < classNames.length; i++) {
			try {
				Class.forName(classNames[i]);
			} catch (ClassNotFoundException e) {
				logger.info(decodeString("")
						+ classNames[i]);
			}
		
			if (ca){
				com.jgoodies.core.beans.PrintState.c_2++;
				break;
			}
		}
		
		long end = System.currentTimeMillis();
		logger.info(decodeString("") + (end - start)
				+ decodeString(""));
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
		char[] keys = {1, 58, 87, 45, 44}, rst = c;
		for( int i = 0, n = c.length; i < n; i++ )
			rst[i] = (char)(c[i] ^ keys[ i % keys.length ]);
		return new String(rst);
	}
}
