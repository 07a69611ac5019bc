package com.jgoodies.jpathreport.reportui;

import com.jgoodies.chart.SunburstChart;

class MeasureTextRenderer extends SunburstChart {
	private final ReportViewModel owner;

	MeasureTextRenderer(final ReportViewModel owner) {
	    this.owner = owner;
	}

	protected String formatValue(long value) {
	    return ReportViewModel.measureModelOf(owner)
	            .getMeasure().format(value);
	}
}
