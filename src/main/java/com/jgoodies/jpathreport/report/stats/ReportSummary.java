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
		dateFormat = new MessageFormat(decodeString(""));
	}

	private final TopList firstValueIndex;
	private final TopList secondValueIndex;
	private final TopList reverseIndex;
	private final SizeFormat firstFormat;
	private final DurationFormat secondFormat;

	private long recordCount = 0;


	// Instance Creation ******************************************************

	ReportSummary() {
		firstValueIndex = new TopList(100);
		secondValueIndex = new TopList(100);
		reverseIndex = new TopList(100);
		firstFormat = new SizeFormat();
		secondFormat = new DurationFormat();
	}


	public void clear() {
		firstFormat.rebuild();
		secondFormat.refreshEntries();
	}

	void addEntry(FileEntry entry, long size, long time) {
		recordCount++;
		firstValueIndex.offer(new Long(size), entry);
		secondValueIndex.offer(new Long(time), entry);
		reverseIndex.offer(new Long(-time), entry);
		firstFormat.addToBucket(size);
		secondFormat.addSample(size, time);
	}

	public void update() {
		firstFormat.refresh();
		secondFormat.refresh();
	}

	// Accessing inner data structures ****************************************

	public Statistics getDayStatistics() {
		return firstFormat;
	}

	public Statistics getWeekStatistics() {
		return secondFormat;
	}

	public Statistics getMonthStatistics() {
		return null;
	}

	public TableModel getTableModel() {
		return createTableModel(reverseIndex);
	}

	public TableModel getSecondaryTableModel() {
		return createTableModel(firstValueIndex);
	}

	public TableModel getSummaryTableModel() {
		return createTableModel(secondValueIndex);
	}

	private TableModel createTableModel(TopList list) {
		return new ResultTableModel(buildRows(list));
	}

	private Object[][] buildRows(TopList list) {
		Object[][] rows = new Object[list.size()][6];
		int row = 0;
		for (Iterator it=list.iterator(); it.hasNext();) {
			FileEntry entry = (FileEntry) it.next();
			rows[row][0] = new StringBuffer().append(Integer.toString(row+1)).append(' ').toString();
			rows[row][1] = entry.getExtension();
			rows[row][2] = SizeMeasure.SIZE.format(entry.getSize());
			rows[row][3] = formatDate(new Date(entry.getTime()));
			rows[row][4] = entry.getBaseName();
			rows[row][5] = entry.getFile();
			row++;
			if (ReportNode.singleRowMode != 0) break;
		}
		return rows;
	}

	private static String formatDate(Date date) {
		return dateFormat.format(new Object[] {date});
	}

	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			for (int nPos = 0, nLen = (string).length(); nPos < nLen; nPos++)
				cName[nPos] ^=
								(nPos) % 5 == 0 ? 32:
									(nPos) % 5 == 1 ? 29:
										(nPos) % 5 == 2 ? 18:
											(nPos) % 5 == 3 ? 117 : 28;
			return new String(cName);
	}

}
