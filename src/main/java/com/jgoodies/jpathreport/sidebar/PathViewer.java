package com.jgoodies.jpathreport.sidebar;

import com.jgoodies.demo.progress.PersistentPanel;
import com.jgoodies.demo.progress.ShellPanel;
import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.jpathreport.report.stats.PathStatsCollector;
import com.jgoodies.jpathreport.reportui.ReportPanel;

/**
 * The application's main frame. Supplies its panels and
 * applies paths to the detail panel.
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
	 * Applies the given path to the detail panel's model.
	 * 
	 * @param path   the path to apply
	 */
	public void applyPath(PathStatsCollector path) {
		ToolBarPanel toolbarPanel = 
			(ToolBarPanel) getDetailPanel();
		ReportPanel m = toolbarPanel.getRootModel();
		m.showStatistics(path);
	}
	
}
