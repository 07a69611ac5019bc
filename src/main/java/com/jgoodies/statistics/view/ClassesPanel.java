/*
 * Supplies a statistics panel over the selected node's day statistics, with the pie chart left
 * unsortable, table and bar labels right-aligned, and pie entries grouped. Everything else,
 * including the three chart and table cards and the default mode, comes from TableStatisticsPanel.
 */
package com.jgoodies.statistics.view;

import com.jgoodies.usagestats.Statistics;

final class ClassesPanel extends TableStatisticsPanel {

	protected Statistics getStatistics() {
		return getSelectedStatistics().getDayStatistics();

	}

	protected String getPrefix() {
		return decode3(""); //$NON-NLS-1$
	}

	protected boolean isSortable() {
		return false;
	}

	protected boolean isCompact() {
		return false;
	}

	protected boolean isGrouped() {
		return true;
	}

    /**
     * XORs each character with one of five constants chosen by its index modulo 5 (index 7 uses 7
     * % 5 = 2, so 0x45), so applying it twice returns the input.
     */
    private static String decode3(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			int tmp = 0;
			switch (i % 5) {
			case 0:
				tmp = 0x63;
				break;
			case 1:
				tmp = 0x73;
				break;
			case 2:
				tmp = 0x45;
				break;
			case 3:
				tmp = 0x25;
				break;
			default:
				tmp = 0x5e;
				break;
			}
			chars[i] = (char) (chars[i] ^ tmp);
		}
		return new String(chars);
	}
}
