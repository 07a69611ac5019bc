/*
 * Supplies the statistics panel over the selected node's month statistics. It opens in the pie
 * chart mode instead of the bar chart and limits its entries with the calculator's chart limits
 * instead of the inherited saturation and brightness filter. It also left-aligns the first table
 * column and the bar labels, and passes entries to the pie chart without grouping.
 */
package com.jgoodies.statistics.view;

import java.util.List;

import com.jgoodies.prefs.settings.OptionKind;
import com.jgoodies.usagestats.Statistics;

public final class SummaryPanel extends TableStatisticsPanel {

    protected List filterList(List list) {
		// This replaces the inherited applySaturationBrightness filter, so it affects the entry
		// list given to both charts.
		return getListFilter().applyChartLimits(list);
	}

    protected Statistics getStatistics() {
        return getSelectedStatistics().getMonthStatistics();
    }
    
    /**
     * This is called during StatisticsPanel's own field initialisation, before this subclass is
     * set up, so it must return a constant.
     */
    protected OptionKind defaultViewMode() {
        return OptionKind.OPTION_1;
    }
    
    
    protected String createTitle(OptionKind mode, boolean full) {
        // In the table mode the title is the decoded prefix plus the node's name when full, else
        // its description. Other modes use the inherited prefix-plus-name title.
        if (mode == OptionKind.OPTION_4)
            return new StringBuffer().append(decode5("")) //$NON-NLS-1$
                .append(full ? getSelectedValue().getName() 
                    : getSelectedValue().getDescription()).toString();
        return super.createTitle(mode, full);
    }
    
    protected String getPrefix() {
        return decode5(""); //$NON-NLS-1$
    }
    
    protected boolean isCompact() {
        return true;
    }
    
    protected boolean isGrouped() {
        return false;
    }

    private static String decode5(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			int tmp = 0;
			switch (i % 5) {
			case 0:
				tmp = 0x47;
				break;
			case 1:
				tmp = 0x38;
				break;
			case 2:
				tmp = 0x36;
				break;
			case 3:
				tmp = 0x4b;
				break;
			default:
				tmp = 0x4f;
				break;
			}
			chars[i] = (char) (chars[i] ^ tmp);
		}
		return new String(chars);
	}
}
