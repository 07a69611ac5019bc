/*
 * Collects one node's statistics from its files. Each added entry is offered to three ranked
 * lists, keyed by size, by time and by negated time, and also updates the size and time
 * statistics. update refreshes the derived statistics, and the table-model getters turn each
 * ranked list into display rows. clear resets only the size and time statistics; the ranked lists
 * and recordCount keep their contents.
 */
package com.jgoodies.jpathreport.report.stats;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;

import javax.swing.table.TableModel;

import com.jgoodies.jpathreport.file.FileEntry;
import com.jgoodies.usagestats.Statistics;
import com.jgoodies.usagestats.StatisticsSet;
import com.jgoodies.usagestats.TopList;

final class ReportSummary implements StatisticsSet {

	private final static MessageFormat dateFormat;
	static {
		// The format is built once and shared by every instance; formatDate passes the date as
		// argument 0.
		dateFormat = new MessageFormat(decodeString(""));
	}

	private final TopList largestEntries;
	private final TopList newestEntries;
	private final TopList oldestEntries;
	private final SizeStatistics sizeStatistics;
	private final TimeStatistics timeStatistics;

	private long recordCount = 0;


	// Instance Creation ******************************************************

	ReportSummary() {
		// Each ranked list is created with a capacity argument of 100.
		largestEntries = new TopList(100);
		newestEntries = new TopList(100);
		oldestEntries = new TopList(100);
		sizeStatistics = new SizeStatistics();
		timeStatistics = new TimeStatistics();
	}


	public void clear() {
		sizeStatistics.rebuild();
		timeStatistics.refreshEntries();
	}

	void addEntry(FileEntry entry, long size, long time) {
		recordCount++;
		largestEntries.offer(new Long(size), entry);
		newestEntries.offer(new Long(time), entry);
		// Negating the time reverses the key order relative to newestEntries: time 5 offers -5 and
		// time 10 offers -10, so the older entry gets the larger key.
		oldestEntries.offer(new Long(-time), entry);
		sizeStatistics.addToBucket(size);
		timeStatistics.addSample(size, time);
	}

	public void update() {
		sizeStatistics.refresh();
		timeStatistics.refresh();
	}

	// Accessing inner data structures ****************************************

	public Statistics getDayStatistics() {
		// The day and week slots of StatisticsSet hold the size and time statistics; the month
		// slot has none and returns null.
		return sizeStatistics;
	}

	public Statistics getWeekStatistics() {
		return timeStatistics;
	}

	public Statistics getMonthStatistics() {
		return null;
	}

	public TableModel getTableModel() {
		// The primary table lists the oldest entries, the secondary the largest and the summary
		// the newest.
		return createTableModel(oldestEntries);
	}

	public TableModel getSecondaryTableModel() {
		return createTableModel(largestEntries);
	}

	public TableModel getSummaryTableModel() {
		return createTableModel(newestEntries);
	}

	private TableModel createTableModel(TopList list) {
		return new ResultTableModel(buildRows(list));
	}

	private Object[][] buildRows(TopList list) {
		// Each row has six columns: rank, extension, formatted size, date, base name and file.
		Object[][] rows = new Object[list.size()][6];
		int row = 0;
		for (Iterator it=list.iterator(); it.hasNext();) {
			FileEntry entry = (FileEntry) it.next();
			// Ranks start at one and carry a trailing space, so the first row shows "1 ".
			rows[row][0] = new StringBuffer().append(Integer.toString(row+1)).append(' ').toString();
			rows[row][1] = entry.getExtension();
			rows[row][2] = SizeMeasure.SIZE.format(entry.getSize());
			rows[row][3] = formatDate(new Date(entry.getTime()));
			rows[row][4] = entry.getBaseName();
			rows[row][5] = entry.getFile();
			row++;
			// In single-row mode only the first row is filled; the rest of the array keeps null
			// cells.
			if (ReportNode.singleRowMode != 0) break;
		}
		return rows;
	}

	private static String formatDate(Date date) {
		return dateFormat.format(new Object[] {date});
	}

	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			// Each character is XORed with a key picked by its position modulo 5.
			for (int nPos = 0, nLen = (string).length(); nPos < nLen; nPos++)
				cName[nPos] ^=
								(nPos) % 5 == 0 ? 32:
									(nPos) % 5 == 1 ? 29:
										(nPos) % 5 == 2 ? 18:
											(nPos) % 5 == 3 ? 117 : 28;
			return new String(cName);
	}

}
