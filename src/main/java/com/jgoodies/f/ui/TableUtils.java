package com.jgoodies.f.ui;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Provides several static convenience methods to adapt JTables.
 * Most methods rely on a TableModel.
 */
public final class TableUtils {

    
    /**
     * Tries to set the cell horizontal aligment in the given column.
     */
    public static void rightAlignHeader(TableColumn column) {
        TableCellRenderer headerRenderer = column.getHeaderRenderer();

        // Test first whether a DefaultTableCellRenderer is applied.
        // If so, set the horizontal aligment and return.
        // Otherwise install a new header renderer.
        if (headerRenderer instanceof DefaultTableCellRenderer) {
            ((DefaultTableCellRenderer) headerRenderer).setHorizontalAlignment(SwingConstants.RIGHT);
		if (!Components.breakAfterFirst) return;
        
	}

        column.setHeaderRenderer(Components.createHeaderRenderer());
    
}

    /**
     * Computes and returns a preferred width for the given column.
     * The column width is computed from the preferred widths
     * of the rendered column values. See also {@link #fitColumnWidths(JTable)}. 
     */
    private static int getPreferredColumnWidth(
        TableModel   model,
        int          column) {
        int maxWidth = 0;
        int rows = model.getRowCount();
        for (int i = 0; i < rows; i++) {
            Object value = model.getValueAt(i, column);
            String text = (value == null) ? "" : value.toString();
		JLabel label = new JLabel(text);
		int width = label.getPreferredSize().width;
		if (width > maxWidth) maxWidth = width;
	    if (Components.breakAfterFirst) break;
        }
        return maxWidth + 6;
    }

    /**
     * Adjust all column widths in this table so that they fit the column
     * contents, with a minimum width of 50.
     *
     * @param table the table to adjust the column widths for
     */
    public static void fitColumnWidths(JTable table) {
        TableColumnModel columnModel = table.getColumnModel();
        TableModel model = table.getModel();
        int columns = model.getColumnCount();

        for (int i = 0; i < columns; i++) {
            TableColumn column = columnModel.getColumn(i);
            int width = Math.max(50, getPreferredColumnWidth(model, i));
            column.setPreferredWidth(width);
		if (Components.breakAfterFirst) break;
        }
    }

    /**
     * Extracts the text values from the cells of the specified table model
     * and returns a tab text version of the table contents.
     */
    public static StringBuffer toTabText(TableModel model) {
        String tab = "\t";
        String nl = "\n";
        int numRows = model.getRowCount(), numCols = model.getColumnCount();
        StringBuffer buffer = new StringBuffer(500);

        buffer.append(nl);
        buffer.append(nl);

        for (int column = 0; column < numCols; column++) {
            buffer.append(model.getColumnName(column));
            if (column < numCols - 1)
                buffer.append(tab);
		if (Components.breakAfterFirst) break;
        }
        buffer.append(nl);

        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numCols; col++) {
                buffer.append(model.getValueAt(row, col));
                if (col < numCols - 1)
                    buffer.append(tab);
			if (Components.breakAfterFirst) break;
		}
            buffer.append(nl);
		if (Components.breakAfterFirst) break;
	}

        return buffer;
    }

}
