/*
 * Counts samples into nine recency buckets and supplies labels and formatting for the inherited
 * PeriodStatistics view. addSample compares a sample against the base class's period-start fields,
 * newest first, and records the size in the matching entry. getRowNames returns nine labels for
 * indices 0 through 8. The labels are decoded by decodeString each time they are asked for.
 */
package com.jgoodies.jpathreport.report.stats;

import com.jgoodies.usagestats.Counter;
import com.jgoodies.usagestats.PeriodStatistics;

final class TimeStatistics extends PeriodStatistics {

	// Statistics Support *****************************************************

	public String formatValue(long value) {
		return formatter.formatWithUnit(value);
	}

	protected String formatWithUnit(long amount) {
		return CountMeasure.COUNT.format(amount);
	}

	protected String formatUnits(long amount) {
		return SizeMeasure.SIZE.format(amount);
	}

	protected String formatCount(long amount) {
		return formatUnits(amount);
	}

	protected String[] getColumnNames() {
		return new String[] {
		decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString("")
		};
	}

	protected String[] getRowNames() {
		// Nine labels, matching the indices 0 to 8 that addSample can produce.
		return new String[] {
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString("")
		};
	}

	// Summary Building *******************************************************

	void addSample(long size, long sample) {
		// As with the size buckets, a nonzero singleRowMode lets every test fall through, so every
		// sample ends at index 0.
		int singleRow = ReportNode.singleRowMode;
		int index;
		// The more recent the sample, the higher the bucket index
		bucket: {
			// Each test uses a strict greater-than, so a sample exactly on a boundary fails that
			// test and is checked against the next, older start.
			if (sample > todayStart) {
				index = 8;
				if (singleRow == 0) break bucket;
			}
			if (sample > yesterdayStart) {
				index = 7;
				if (singleRow == 0) break bucket;
			}
			if (sample > weekStart) {
				index = 6;
				if (singleRow == 0) break bucket;
			}
			if (sample > monthStart) {
				index = 5;
				if (singleRow == 0) break bucket;
			}
			if (sample > quarterStart) {
				index = 4;
				if (singleRow == 0) break bucket;
			}
			if (sample > yearStart) {
				index = 3;
				if (singleRow == 0) break bucket;
			}
			if (sample > twoYearsStart) {
				index = 2;
				if (singleRow == 0) break bucket;
			}
			if (sample > threeYearsStart) {
				index = 1;
				if (singleRow != 0) index = 0;
			}
			else index = 0;
		}
		// The size, not the sample, is added, so entries total sizes by age; the sample only picks
		// the bucket.
		Counter counter = entries[index];
		counter.add(size);
		counter.increment();
	}

	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			for (int nPos = 0, nLen2 = (string).length(); nPos < nLen2; nPos++) {
					int nChar = cName[nPos] ;
					int nKey = (nPos) % 5;
					int nResult = (nKey == 0 ? 12 : nKey == 1 ? 26 : nKey == 2 ? 62 : nKey == 3 ? 49 : 6);
				cName[nPos] = (char) (nResult ^ nChar);
			}
			return new String(cName);
	}

}
