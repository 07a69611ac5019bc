/*
 * A read-only table model over a list of Object[] pairs of FileEntry values, with column names
 * supplied by the caller.
 */
package com.jgoodies.jpathreport.reportui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.jgoodies.jpathreport.file.FileEntry;

class ReportTableModel extends AbstractTableModel {
	private final String[] columnNames;
	private final List rows;

	private final ReportPanel owner;

	ReportTableModel(ReportPanel owner, String[] columnNames, List rows) {
	    this.owner = owner;
	    this.columnNames = columnNames;
	    // The list is kept by reference, so later changes to it are seen on the next read.
	    this.rows = rows;
	}

	public int getColumnCount() {
	    return columnNames.length;
	}

	public int getRowCount() {
	    return rows.size();
	}

	public String getColumnName(int columnIndex) {
	    return columnNames[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		    // Each row must be an Object[] whose first two elements are FileEntry values. Column 0
		    // returns the first entry's name, column 1 the second entry's file, and any other
		    // index the first entry's file.
		    Object[] row = (Object[]) rows.get(rowIndex);
		    FileEntry left = (FileEntry) row[0];
		    FileEntry right = (FileEntry) row[1];
		    if (0 == columnIndex)
		        return left.getName();
		    if (1 == columnIndex)
		        return right.getFile();
	    	return left.getFile();
	}
}
