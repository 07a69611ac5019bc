package com.jgoodies.jpathreport.sidebar;

import com.jgoodies.demo.progress.PersistentPanel;
import com.jgoodies.demo.progress.ShellPanel;
import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.jpathreport.report.stats.PathStatsCollector;
import com.jgoodies.jpathreport.reportui.ReportPanel;

/**
 * The application's main frame. Supplies its panels and
 * shows path statistics in the detail panel.
 */
public final class PathViewer extends MainFrame {
	

	// Guard flag tested by break checks in this package; normally 0.
	public static int breakFlag = 0;
	
	protected PersistentPanel createNavigationPanel() {
		return new NavigationPanel();
	}
	
	protected ShellPanel createDetailPanel() {
		return new ToolBarPanel();
	}
	
	/**
	 * Shows the given statistics in the detail panel's report.
	 * 
	 * @param statistics   the statistics to show
	 */
	public void showStatistics(PathStatsCollector statistics) {
		ToolBarPanel toolbarPanel = 
			(ToolBarPanel) getDetailPanel();
		ReportPanel reportPanel = toolbarPanel.getReportPanel();
		reportPanel.showStatistics(statistics);
	}
	
}
