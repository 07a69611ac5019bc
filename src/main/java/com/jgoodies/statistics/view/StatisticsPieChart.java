package com.jgoodies.statistics.view;

import com.jgoodies.chart.PieChart;

/**
 * A statistics chart that labels the values with the
 * formatted value calculated by the statistics model.
 */
class StatisticsPieChart extends PieChart {
    
    private final TableStatisticsPanel owner;
    

    StatisticsPieChart(TableStatisticsPanel owner) {
        this.owner = owner;
    }


    protected String formatValue(long value) {
        return owner.statisticsModel.formatValue(value);
    }
    
}
