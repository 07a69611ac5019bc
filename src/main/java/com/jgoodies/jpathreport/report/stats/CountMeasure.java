/*
 * A counting measure in which each file contributes exactly one, so a directory's value, summed by
 * CountingMeasure, is its number of children. The single shared instance is told apart from the
 * size measure by reference.
 */
package com.jgoodies.jpathreport.report.stats;

import com.jgoodies.jpathreport.file.FileEntry;
import com.jgoodies.usagestats.StatisticFormat;

public final class CountMeasure extends CountingMeasure {

	/**
	 * This is the only instance, because the constructor is private; ReportNode compares measures
	 * against it with ==.
	 */
	public final static StatisticFormat COUNT = new CountMeasure();


	private CountMeasure() {
		super(decodeString(""));
	}

	public boolean isFirstValue()	{
		return false;
	}

	public int getPrecision() {
		return 60;
	}

	public String getDisplayName() {
		return decodeString("");
	}

	public String formatUnit(long amount) {
		return 1L == amount
				? decodeString("")
				: decodeString("");
	}


	// Implementing an Abstract Behavior **************************************

	protected long measure(FileEntry entry) {
		// A directory of three files measures 3, unless singleRowMode is nonzero, in which case
		// the sum stops after the first child and gives 1.
		return 1L;
	}

	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			for (int nPos = 0, n = (string).length(); nPos < n; nPos++) {
				// Each character is XORed with a key picked by its position modulo 5, so running
				// the result through again restores the input.
				int nKey = (nPos) % 5;
				int nResult = nKey == 0 ? 'm':nKey == 2?'d':nKey==1?0x1a:
						nKey != 3?'1':24;
				cName[nPos] = (char) (cName[nPos] ^ nResult);
			}
			return new String(cName);
	}

}
