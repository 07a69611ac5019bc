/*
 * Base class for measures that map a file to a number and a directory to the sum of its children's
 * numbers. Subclasses supply only the per-file measure.
 */
package com.jgoodies.jpathreport.report.stats;

import java.util.Iterator;

import com.jgoodies.jpathreport.file.DirEntry;
import com.jgoodies.jpathreport.file.FileEntry;
import com.jgoodies.usagestats.AbstractStatisticFormat;

abstract class CountingMeasure extends AbstractStatisticFormat {

	protected CountingMeasure(String unitName) {
		super(unitName);
	}

	protected abstract long measure(FileEntry entry);

	/**
	 * A DirEntry is summed by measureGroup; anything else is cast to FileEntry, so any other type
	 * throws ClassCastException.
	 */
	public long asValue(Object userObject) {
		return userObject instanceof DirEntry
				? measureGroup((DirEntry) userObject)
				: measure((FileEntry) userObject);
	}

	protected long measureGroup(DirEntry group) {
		long result = 0;
		for (Iterator iterator=group.getChildren().iterator(); iterator.hasNext();) {
			FileEntry entry = (FileEntry) iterator.next();
			long size = measure(entry);
			result += size;
			// When singleRowMode is nonzero only the first child is measured, so the group's
			// result is that child's value alone.
			if (ReportNode.singleRowMode != 0) break;
		}
		return result;
	}

}
