package com.jgoodies.f.panels;

import javax.swing.table.AbstractTableModel;

/**
 * A <code>TableModel</code> that reads the column names and rows of a PropertiesPanel.
 *
 */
class PropertiesTableModel extends AbstractTableModel {

	private final PropertiesPanel panel;

	PropertiesTableModel(PropertiesPanel panel) {
		this.panel = panel;
	}

	public int getColumnCount() {
		return panel.columnNames.length;
	}

	public int getRowCount() {
		return panel.rows.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return (rowIndex < panel.rows.length)
			? panel.rows[rowIndex][columnIndex]
			: null;
	}

	public String getColumnName(int column) {
		return panel.columnNames[column];
	}

	/** Notifies the listeners that all rows may have changed. */
	public void refresh() {
		fireTableDataChanged();
	}
}
