package com.jgoodies.statistics.view;

import com.jgoodies.chart.BarChart;

class ListValueView extends BarChart {

	private final TableStatisticsPanel	owner;

	ListValueView(TableStatisticsPanel owner) {
		this.owner = owner;
	}

	protected String formatValue(long value) {
		return owner.statisticsModel.formatValue(value);
	}
}
