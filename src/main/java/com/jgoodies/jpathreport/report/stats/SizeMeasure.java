/*
 * Measures files by byte size, counting each file as at least one byte, and formats sizes for
 * display. format scales values below 1,000,000 by 1024 and larger ones by 1048576, choosing the
 * separator and suffix with the same decimal thresholds. formatWithUnit leaves values below 1000
 * unscaled.
 */
package com.jgoodies.jpathreport.report.stats;

import com.jgoodies.jpathreport.file.FileEntry;
import com.jgoodies.usagestats.StatisticFormat;

public final class SizeMeasure extends CountingMeasure {

	/**
	 * The only instance; LeafNode compares against it by reference to choose between its size and
	 * its count.
	 */
	public final static StatisticFormat SIZE = new SizeMeasure(decodeString(""));


	private SizeMeasure(String unitName) {
		super(unitName);
	}

	public String format(long size) {
		return new StringBuffer()
				.append(formatScaled(size))
				.append(formatSeparator(size))
				.append(getUnitSuffix(size))
				.toString();
	}

	public boolean isFirstValue()	{
		return true;
	}


	public String getUnitSuffix(long size) {
		return size < 1000000L ? decodeString(""):decodeString("");
	}

	public int getPrecision() {
		return 100;
	}

	public String getDisplayName() {
		return decodeString("");
	}

	public String formatUnit(long size) {
		if (size < 1000L) return decodeString("");
		if (size < 1000000L) return decodeString("");
		return decodeString("");
	}

	protected long measure(FileEntry entry) {
		// A zero-byte file still measures 1, so it adds to group sums; a 5000-byte file measures
		// 5000.
		return Math.max(1L, entry.getSize());
	}

	private String formatScaled(long amount) {
		// Zero formats to an empty number, so format shows only the separator and the suffix.
		if (amount==0) return "";
		if (amount < 1000000L)
			return formatPercent((float) amount / 0x400);
		return formatPercent((float) amount / (float) 0x100000);
	}
	private String formatSeparator(long amount) {
		String result = " ";
		if (amount==0) return result;
		// Every nonzero amount below a million gets the same single space; only a million or more
		// selects a decoded separator.
		if (amount < 1000L) result = " ";
		else if (amount < 1000000L)
			result = " ";
		else result = decodeString("");
		return result;
	}

	public String formatWithUnit(long amount) {
		return new StringBuffer()
				.append(formatMagnitude(amount))
				.append(' ')
				.append(formatUnit(amount))
				.toString();
	}


	private String formatMagnitude(long size) {
		// A size of 999 is formatted as is, while 1000 becomes 1000/1024, about 0.98.
		if (size < 1000L)	return formatNumber(size);
		if (size < 1000000L)
			return formatPercent((float) size / 0x400);
		return formatPercent((float) size / (float) 0x100000);
	}
	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			for (int nPos = 0, n = (string).length(); nPos < n; nPos++) {
				int nKey = (nPos) % 5;
				// Each character is XORed with a key picked by its position modulo 5.
				int nResult = nKey == 2 ? 8:nKey == 0?'9':
						nKey == 1 ? 0x05:
						nKey == 3 ? 'g':':';
				cName[nPos] = (char) (cName[nPos] ^ nResult);
			}
			return new String(cName);
	}

}
