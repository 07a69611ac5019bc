/*
 * Supplies a statistics panel over the selected node's week statistics, with right-aligned first
 * column and bar labels and grouped pie entries. It keeps the inherited sortable pie chart and
 * default view mode.
 */
package com.jgoodies.statistics.view;

import com.jgoodies.usagestats.Statistics;

final class MethodsPanel extends TableStatisticsPanel {

	protected Statistics getStatistics() {
		return getSelectedStatistics().getWeekStatistics();

	}

	protected String getPrefix() {
       return decode4(""); //$NON-NLS-1$
	}

	protected boolean isCompact() {
		return false;
	}

	protected boolean isGrouped() {
		return true;
	}

    /**
     * Each character is XORed with a constant picked by index modulo 5 (index 3 uses 0x47), so a
     * second application restores the input.
     */
    private static String decode4(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			int tmp = 0;
			switch (i % 5) {
			case 0:
				tmp = 0x15;
				break;
			case 1:
				tmp = 0x4c;
				break;
			case 2:
				tmp = 0x7a;
				break;
			case 3:
				tmp = 0x47;
				break;
			default:
				tmp = 0x1a;
				break;
			}
			chars[i] = (char) (chars[i] ^ tmp);
		}
		return new String(chars);
	}
}
