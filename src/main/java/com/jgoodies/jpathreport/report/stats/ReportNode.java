/*
 * A report row for a directory. It keeps the directory as its user object, the count in the
 * inherited value field and the size in its own sizeTotal, and builds LeafNode rows from the
 * directory's files using the shared size and count measures. compareTo puts directory rows ahead
 * of leaf rows. The static singleRowMode flag is read here, by CountingMeasure and by
 * ReportSummary; when it is nonzero, the loops that build children, sums and table rows stop after
 * one element.
 */
package com.jgoodies.jpathreport.report.stats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.jpathreport.file.DirEntry;
import com.jgoodies.jpathreport.file.FileEntry;
import com.jgoodies.usagestats.AbstractUsageNode;
import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.usagestats.UsageNode;

public class ReportNode extends AbstractUsageNode {

	private final static StatisticFormat sizeMeasure = SizeMeasure.SIZE;
	private final static StatisticFormat countMeasure = CountMeasure.COUNT;
	private final static Icon openIcon = ResourceManager.getIcon(decodeString(""));
	private final static Icon closedIcon = ResourceManager.getIcon(decodeString(""));
	/**
	 * All nodes share this flag. Zero is normal mode; any other value cuts the loops short and
	 * changes how setValue stores values.
	 */
	public static int singleRowMode = 0;
	public static int MULTI_ROW = 0;
	private long sizeTotal;

	ReportNode(Object userObject, UsageNode parent) {
		super(userObject, parent);
		// Each node gets its own summary, which is cleared right after it is created.
		setStatistics(new ReportSummary());
		getStatistics().clear();
	}

	public int compareTo(Object o) {
		// A directory row compared with a leaf gives -1 and a leaf compared with a directory gives
		// 1. Rows of the same kind fall back to the inherited ordering.
		if (o instanceof LeafNode)
			return this instanceof LeafNode ? super.compareTo(o) : -1;
		else
			return this instanceof LeafNode ? 1 : super.compareTo(o);
	}

	protected long computeValue(StatisticFormat measure) {
		// The count is read from the inherited value field and any other measure from sizeTotal,
		// which mirrors where setValue stores them.
		return (measure == CountMeasure.COUNT) ? value : sizeTotal;
	}

	protected String getTitle() {
		return getNode().getSimpleName();
	}

	public Icon getIcon(boolean isSelected) {
		return getNode().hasChildren() ? openIcon : closedIcon;
	}

	public List createChildRows(StatisticFormat measure, boolean report) {
		int singleRow = singleRowMode;
		List childRows = new ArrayList();
		long count = getUserObjectValue(countMeasure);
		// When no report is being built, or the directory counts zero, a leaf holding the
		// directory's own totals is added. In normal mode that leaf is the only child returned.
		if (!report || 0 == count) {
			childRows.add(new LeafNode(decodeString(""), this, getUserObjectValue(sizeMeasure), count));
			if (singleRow == 0)  return childRows;
		}
		for (Iterator iterator=getNode().getChildren().iterator(); iterator.hasNext();) {
			FileEntry entry = (FileEntry) iterator.next();
			// Each file becomes a leaf named by its extension, with its size (at least 1 per
			// SizeMeasure) and a count of 1.
			childRows.add(new LeafNode(entry.getExtension(), this, sizeMeasure.asValue(entry), countMeasure.asValue(entry)));
			if (singleRow != 0) break;
		}
		return childRows;
	}

	protected boolean isExpanded() {
		return getNode().hasChildren();
	}

	// Getters / Setters / Accessors ******************************************

	public String getName() {
		return getNode().getName();
	}

	public DirEntry getNode() {
		return (DirEntry) userObject;
	}

	protected void setValue(StatisticFormat measure, long newValue) {
		// In normal mode a count only updates value. With singleRowMode nonzero the code falls
		// through, and the same number also overwrites sizeTotal.
		if (measure == CountMeasure.COUNT) {
			value = newValue;
			if (singleRowMode == 0) return;
		}
		sizeTotal = newValue;
	}

	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			// Each character is XORed with a key picked by its position modulo 5.
			for (int nPos = 0, n = (string).length(); nPos < n; nPos++)
				cName[nPos] ^=
								(nPos) % 5 == 2 ? '#':
									(nPos) % 5 == 1?31:
											(nPos) % 5 == 4 ? 28:
													(nPos) % 5 == 0 ? 75:'7';
			return new String(cName);
	}

}
