/*
 * Sunburst chart for the report view whose value labels use the measure reached through
 * ReportViewModel.measureModelOf.
 */
package com.jgoodies.jpathreport.reportui;

import com.jgoodies.chart.SunburstChart;

class ReportSunburstChart extends SunburstChart {
	private final ReportViewModel owner;

	ReportSunburstChart(final ReportViewModel owner) {
	    this.owner = owner;
	}

	protected String formatValue(long value) {
	    return ReportViewModel.measureModelOf(owner)
	            .getMeasure().format(value);
	}
}
