package com.jgoodies.app;

import java.util.ListResourceBundle;

/**
 * A final, internal resource bundle that provides hard-coded messages.
 * The {@link StandardDialog} looks up this bundle if a key is neither
 * found in the {@link StandardDialog#getResourceBundle() custom resource bundle}
 * nor in the default bundle.
 *
 */
final class DialogMessages extends ListResourceBundle{
	
	private static final Object[][] contents = 
		{
			{ decode(""),
				decode("") },
			{ decode(""),
				decode("") },
			{ decode(""),
				decode("") },
			{ decode(""),
				decode("") },
			{ decode(""),
				decode("") },
		};

	
	public Object[][] getContents() {
		return contents;
	}
	
	private static String decode(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			char coded = chars[i];
			int mask;
			switch (i % 5) {
				case 0 : mask = 14; break; 
				case 1 : mask = 93; break; 
				case 2 : mask = 121; break;
				case 3 : mask = 4; break;
				case 4 : mask = 81; break; 
				default: mask = 73;
			}		
			chars[i] = (char) (coded ^ mask);
		}		
		return new String(chars);
	}

}
