/*
 * Bar chart whose value labels are formatted by the statistics model of the owning
 * TableStatisticsPanel.
 */
package com.jgoodies.statistics.view;

import com.jgoodies.chart.BarChart;

class StatisticsBarChart extends BarChart {

	private final TableStatisticsPanel	owner;

	StatisticsBarChart(TableStatisticsPanel owner) {
		this.owner = owner;
	}

	protected String formatValue(long value) {
		return owner.statisticsModel.formatValue(value);
	}
}
