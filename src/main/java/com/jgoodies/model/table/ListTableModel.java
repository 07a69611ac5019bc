package com.jgoodies.model.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a fixed list of column names and a replaceable list of rows,
 * where each row is a list of cell values.
 */
public final class ListTableModel extends AbstractTableModel {

    private final List columnNames;

    private List                      rows = new ArrayList();

    public ListTableModel(List columnNames) {
        this.columnNames = columnNames;
    }

    // TableModel behaviour ***********************************************

    public int getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(int col) {
        return (String) columnNames.get(col);
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int row, int col) {
        return ((List) rows.get(row)).get(col);
    }

    // API ****************************************************************

    public void setRows(List newItems) {
        rows = newItems;
        fireTableDataChanged();
    }
}
