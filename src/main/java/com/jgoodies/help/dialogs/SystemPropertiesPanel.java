/*
 * Table panel filled from a snapshot of the system properties, with two column names from
 * decodeString. Column auto-resizing is off, so columns keep their widths.
 */
package com.jgoodies.help.dialogs;

import com.jgoodies.f.panels.PropertiesPanel;
import com.jgoodies.swing.util.EnvironmentInfo;

import javax.swing.JTable;

public final class SystemPropertiesPanel extends PropertiesPanel {

    public SystemPropertiesPanel() {
        super(EnvironmentInfo.getSystemPropertiesSnapshot(),
                new String[] {
                decodeString(""),
                decodeString("") });
    }

    @Override
    protected int getResizeMode() {
        return JTable.AUTO_RESIZE_OFF;
    }

    private static String decodeString(String s) {
		char[] c = s.toCharArray();
		int len = c.length;
		for (int q = 0; q < len; q++) {
			int g = q;
			char s1 = c[g];
			int tmp;
			// Positions 0 and 5 share a constant because the choice is index mod 5.
			switch(q % 5) {
				case 0:
					tmp = 78;
					break;
				case 1:
					tmp = 111;
					break;
				case 2:
					tmp = 31;
					break;
				case 3:
					tmp = 104;
					break;
				default:
					tmp = 94;
					break;
			}
			s1 = (char)(s1 ^ tmp);
			c[g] = s1;
		}
		return new String(c);
	}
}
