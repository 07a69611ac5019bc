package com.jgoodies.jpathreport.sidebar;

import com.jgoodies.demo.progress.j;
import com.jgoodies.demo.progress.l;
import com.jgoodies.ui.actions.o;
import com.jgoodies.jpathreport.report.stats.PathStatsCollector;

/**
 * The application's main frame. Supplies its panels and
 * applies paths to the detail panel.
 */
public final class PathViewer extends o {
	

	// Guard flag tested by break checks in this package; normally 0.
	public static int breakFlag = 0;
	
	protected j n() {
		return new NavigationPanel();
	}
	
	protected l o() {
		return new ToolBarPanel();
	}
	
	/**
	 * Applies the given path to the detail panel's model.
	 * 
	 * @param path   the path to apply
	 */
	public void applyPath(PathStatsCollector path) {
		ToolBarPanel toolbarPanel = 
			(ToolBarPanel) K();
		TextSourceModel m = toolbarPanel.getRootModel();
		m.setPath(path);
	}
	
}
