/*
 * Pie chart for the report view that formats values with the measure from
 * ReportViewModel.pathModelOf and hands tooltips to the owning view model.
 */
package com.jgoodies.jpathreport.reportui;

import java.awt.event.MouseEvent;

import com.jgoodies.chart.PieChart;

class ReportPieChart extends PieChart {

	private final ReportViewModel owner;

	ReportPieChart(ReportViewModel owner) {
	    this.owner = owner;
	}

	protected String formatValue(long value) {
	    return ReportViewModel.pathModelOf(owner).getMeasure().format(
	                        value);
	}

	public String getToolTipText(MouseEvent e) {
	    return owner.tooltipText(e);
	}
}
