/*
 * Sorts sizes into eleven power-of-two buckets and supplies the labels and number formatting that
 * the inherited Statistics base shows for them. addToBucket picks an entry index from 0 to 10 for
 * a size and records the size in that entry's Counter. getRowNames returns one label per index, so
 * the two must keep the same length. All labels are built by decodeString each time they are asked
 * for, and rebuild delegates to initEntries.
 */
package com.jgoodies.jpathreport.report.stats;

import java.text.NumberFormat;

import com.jgoodies.usagestats.Counter;
import com.jgoodies.usagestats.Statistics;

final class SizeStatistics extends Statistics {

	// Statistics Support *****************************************************

	public String formatValue(long value) {
		// Delegates to the inherited formatter field rather than to formatWithUnit below, so the
		// two can give different text.
		return formatter.formatWithUnit(value);
	}

	protected String formatWithUnit(long amount) {
		return CountMeasure.COUNT.format(amount);
	}

	/**
	 * formatCount routes through this method, so counts are rendered with SizeMeasure, while
	 * formatWithUnit uses CountMeasure.
	 */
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
		// The default locale picks the decimal separator, so the fraction labels read 0.5 or 0,5
		// depending on where the report runs.
		NumberFormat format = NumberFormat.getNumberInstance();
		final String half = format.format(0.5);
		final String quarter = format.format(0.25);
		// Eleven labels, one for each index 0 through 10 that addToBucket can produce; a new
		// bucket there needs a label here.
		return new String[] {
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			new StringBuffer().append(half).append(decodeString("")).toString(),
			new StringBuffer().append(quarter).append(decodeString("")).append(half).append(decodeString("")).toString(),
			new StringBuffer().append(decodeString("")).append(quarter).append(decodeString("")).toString(),
		};
	}

	// Summary Building *******************************************************

	public void rebuild() {
		initEntries();
	}

	void addToBucket(long size) {
		// When singleRowMode is nonzero, no test breaks out and every branch falls through to the
		// last check, which sets index 0, so all sizes share one entry.
		int singleRow = ReportNode.singleRowMode;
		int index;
		// One bucket per power of two from 256 up to 131072; smaller sizes get higher indices
		bucket: {
			// Example: size 3000 fails the tests against 256, 512, 1024 and 2048, then passes size
			// < 4096 and gets index 6; size 200000 reaches the final else and gets 0.
			if (size < 256L) {
				index = 10;
				if (singleRow == 0) break bucket;
			}
			if (size < 512L) {
				index = 9;
				if (singleRow == 0) break bucket;
			}
			if (size < 1024L) {
				index = 8;
				if (singleRow == 0) break bucket;
			}
			if (size < 2048L) {
				index = 7;
				if (singleRow == 0) break bucket;
			}
			if (size < 4096L) {
				index = 6;
				if (singleRow == 0) break bucket;
			}
			if (size < 8192L) {
				index = 5;
				if (singleRow == 0) break bucket;
			}
			if (size < 16384L) {
				index = 4;
				if (singleRow == 0) break bucket;
			}
			if (size < 32768L) {
				index = 3;
				if (singleRow == 0) break bucket;
			}
			if (size < 65536L) {
				index = 2;
				if (singleRow == 0) break bucket;
			}
			if (size < 131072L) {
				index = 1;
				if (singleRow != 0) index = 0;
			}
			else
			index = 0;
		}
		Counter counter = entries[index];
		counter.add(size);
		counter.increment();
	}

	/**
	 * XORs each char with one of five keys chosen by its position modulo 5, so applying it twice
	 * gives back the input.
	 */
	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			for (int nPos = 0, n = (string).length(); nPos < n; nPos++) {
					int nChar = cName[nPos] ;
					int nKey = (nPos) % 5;
					int nResult = (nKey == 0 ? 64 : nKey == 1 ? 1 : nKey == 2 ? 65 : nKey == 3 ? 76 : 42);
					nResult = nResult ^ nChar ;
				cName[nPos] = (char) nResult;
			}
			return new String(cName);
	}

}
