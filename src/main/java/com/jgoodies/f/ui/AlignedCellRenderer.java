/*
 * Renders each table cell as a label padded 4 pixels on both sides, aligned per column by the
 * FormTable that owns it.
 */
package com.jgoodies.f.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders JTable cells with a configurable horizontal alignment.
 * Provides padding within the cell.
 *
 */
public class AlignedCellRenderer extends DefaultTableCellRenderer {

	private final static Border cellBorder =
		BorderFactory.createEmptyBorder(0, 4, 0, 4);

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
		// Passes false for hasFocus so focused cells draw no focus highlight.
		JLabel cellLabel =
			(JLabel) super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				false,
				row,
				column);

		// The table must be a FormTable; the model index keeps alignment with its data column
		// after columns are dragged.
		cellLabel.setHorizontalAlignment(
			((FormTable) table).getColumnAlignment(
				table.convertColumnIndexToModel(column)));
		cellLabel.setBorder(cellBorder);
		return cellLabel;
	}

}
