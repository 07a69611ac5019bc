/*
 * Bar chart for the report view; its value labels and tooltips come from the owning
 * ReportViewModel, and its icons come from each item's UsageNode.
 */
package com.jgoodies.jpathreport.reportui;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import com.jgoodies.chart.BarChart;
import com.jgoodies.usagestats.UsageNode;

class ReportBarChart extends BarChart {
	private final ReportViewModel owner;

    ReportBarChart(ReportViewModel owner) {
        this.owner = owner;
    }

    protected String formatValue(long value) {
        return ReportViewModel.modelOf(owner).getMeasure().format(value);
    }

    protected Icon createIcon(Object value) {
        // A null value gets no icon; any other value must be a UsageNode or the cast throws.
        return value == null ? null : ((UsageNode) value).getIcon(false);
    }

    public String getToolTipText(MouseEvent e) {
        return owner.tooltipText(e);
    }
}
