/*
 * Chart panel that allows an item to be selected only when the base panel allows it and the item's
 * UsageNode value has children, so leaf entries cannot be selected.
 */
package com.jgoodies.jpathreport.reportui;

import com.jgoodies.chart.ChartBase;
import com.jgoodies.chart.ChartItem;
import com.jgoodies.chart.ChartPanel;
import com.jgoodies.usagestats.UsageNode;

class ReportChartPanel extends ChartPanel {
	
	private final ReportViewModel owner;
	
	ReportChartPanel(final ReportViewModel owner, final ChartBase chart) {
	    super(chart);
	    this.owner = owner;
	}
	
	public boolean isSelectable(ChartItem item) {
	    return super.isSelectable(item)
	            && ((UsageNode) item.getValue()).hasChildren();
	}
}
