/*
 * The top report row. It has no parent, reports itself as the root and places itself at the head
 * of its visible children, so it shows as the first row whatever the sort mode.
 */
package com.jgoodies.jpathreport.report.stats;

import java.util.List;

import com.jgoodies.jpathreport.file.DirEntry;
import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.prefs.settings.SortMode;

public final class RootNode extends ReportNode implements com.jgoodies.usagestats.RootNode {

	public RootNode(DirEntry node) {
		super(node, null);
	}

	public List getVisibleChildren(StatisticFormat measure, SortMode sortMode, boolean tableMode) {
		List visibleChildren = super.getVisibleChildren(measure, sortMode, tableMode);
		// Prepending after the inherited sort keeps the root at index 0 ahead of every sorted
		// child.
		visibleChildren.add(0, this);
		return visibleChildren;
	}

	public com.jgoodies.usagestats.RootNode getRoot() {
		return this;
	}

	public String toString() {
		// The root is displayed by its directory name.
		return getName();
	}

}
