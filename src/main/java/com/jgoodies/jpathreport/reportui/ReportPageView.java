/*
 * A tabbed view that adds a ReportPanel as an extra tab after the base class tabs. The chart and
 * measure tabs come from ReportViewModel and ReportViewModeTab. The panel is kept in a field so
 * getSelectedTab can return it when selected and getReportPanel can hand it out; the field stays
 * null until addTabs runs.
 */
package com.jgoodies.jpathreport.reportui;

import com.jgoodies.statistics.view.AbstractTabbedView;
import com.jgoodies.statistics.view.AbstractTableTab;
import com.jgoodies.statistics.view.AbstractViewModeTab;
import com.jgoodies.statistics.view.StatisticsPanel;

import javax.swing.JComponent;

public final class ReportPageView extends AbstractTabbedView {

	private ReportPanel reportPanel;

	protected AbstractTableTab createChartTab() {
		return new ReportViewModel();
	}

	protected AbstractViewModeTab createMeasureTab() {
		return new ReportViewModeTab();
	}

	protected boolean hasExtraTab() {
		return true;
	}

	protected boolean hasThirdTab() {
		return false;
	}

	protected void addTabs() {
		super.addTabs();
		// hasExtraTab returns true here, so the report panel is always added, as the last tab.
		if (hasExtraTab())
			add(createReportPanel(), decode(""));
	}
	
	protected StatisticsPanel getSelectedTab() {
		// Compares by identity with the stored panel; any other selection is left to the base
		// class.
		return getSelectedComponent() == reportPanel ? reportPanel : super
				.getSelectedTab();
	}

	protected JComponent createReportPanel() {
		// Storing the panel here is what lets getSelectedTab and getReportPanel find it later.
		reportPanel = new ReportPanel();
		return reportPanel;
	}

	public ReportPanel getReportPanel() {
		return reportPanel;
	}

	// XOR-decodes an encoded string constant.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 125; break;
				case 1: key = 75; break;
				case 2: key = 95; break;
				case 3: key = 29; break;
				default: key = 120; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
