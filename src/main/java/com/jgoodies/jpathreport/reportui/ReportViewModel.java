/*
 * A chart tab that supplies bar, pie and sunburst chart models and a chart panel, each built
 * around this tab. Hover tooltips describe the ReportNode under the pointer using the document's
 * current measure. The static compactLayout flag is shared by all instances and is flipped by
 * ReportPanel.createContent.
 */
package com.jgoodies.jpathreport.reportui;

import com.jgoodies.chart.ChartBase;
import com.jgoodies.chart.ChartItem;
import com.jgoodies.chart.ChartPanel;
import com.jgoodies.jpathreport.report.stats.ReportNode;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.statistics.view.AbstractTableTab;

import java.awt.event.MouseEvent;

public final class ReportViewModel extends AbstractTableTab {
	public static boolean compactLayout;

	public ChartBase createBarModel() {
		return new ReportBarChart(this);
	}

	public ChartPanel createChart(ChartBase base) {
		return new ReportChartPanel(this, base);
	}

	public ChartBase createPieModel() {
		return new ReportPieChart(this);
	}

	public ChartBase createSunburstModel() {
		return new ReportSunburstChart(this);
	}

	public String tooltipText(MouseEvent e) {
		// The event source is cast to ChartBase, so this only works for events raised by a chart.
		ChartBase chart = (ChartBase) e.getSource();
		ChartItem item = chart.itemAt(e.getPoint());
		// Returns no tooltip when no item lies under the point.
		if (null == item)
			return null;
		Object value = item.getValue();
		if (null == value)
			return null;
		// Item values are cast to ReportNode.
		return ((ReportNode) value).describe(getDocument().getMeasure());
	}
	
	/**
	 * modelOf, pathModelOf and measureModelOf all return the same document object.
	 */
	static AbstractTreeModel modelOf(ReportViewModel viewModel) {
		return viewModel.getDocument();
	}

	static AbstractTreeModel pathModelOf(ReportViewModel viewModel) {
		return viewModel.getDocument();
	}

	static AbstractTreeModel measureModelOf(ReportViewModel viewModel) {
		return viewModel.getDocument();
	}
}
