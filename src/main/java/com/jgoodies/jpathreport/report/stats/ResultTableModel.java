/*
 * Read-only Swing table model with six fixed column headers over a caller-supplied two-dimensional
 * array, where each cell is read as rows[row][column].
 */
package com.jgoodies.jpathreport.report.stats;

import javax.swing.table.AbstractTableModel;

final class ResultTableModel extends AbstractTableModel {

	private static final String[] columnNames = new String[] {
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString("")
	};


	private final Object[][] rows;


	/**
	 * The array is stored as given without a copy, so later changes to it appear in the table;
	 * every row needs at least six elements.
	 */
	ResultTableModel(Object[][] rows) {
		this.rows = rows;
	}


	public int getColumnCount() {
		return columnNames.length;
	}


	public int getRowCount() {
		return rows.length;
	}


	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}


	public Object getValueAt(int rowIndex, int columnIndex) {
		return rows[rowIndex][columnIndex];
	}


    // XORs each character with a repeating five-value key.
    private static String decodeString(String xmlEncoded) {
  		char[] chars = xmlEncoded.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++)
			chars[i] ^= new int[] {3, 64, 77, 20, 108}[i%5];
		return new String(chars);
	}

	
}
