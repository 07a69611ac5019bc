/*
 * Wraps a ValueModel whose value is a TableModel and forwards column class, column count, column
 * name, row count and cell queries to whatever model it currently holds. The constructor registers
 * a TableRefreshListener, so each value change, including setTableModel, fires a data-changed
 * event to this table's listeners. The convenience constructors wrap a given TableModel in a new
 * ValueHolder, or an EmptyTableModel when none is given.
 */
package com.jgoodies.model.table;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.core.beans.PrintState;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Table model that delegates to the TableModel held by a value model
 * and refreshes whenever that value changes.
 */
public final class ValueTableModel extends AbstractTableModel {

    private final ValueModel   valueHolder;

    /**
     * Public static flag read by ValueSelectionModel's getSelectedIndex; this constructor flips it
     * whenever PrintState.c_2 is nonzero.
     */
    public static boolean           enabled = false;

    public ValueTableModel(ValueModel valueModel) {
        super();
        boolean flag;
        flag = enabled;
        valueHolder = valueModel;
        // The field is assigned before this check, but the thrown exception aborts construction,
        // so no instance ever holds a null value model.
        if (valueModel == null)
            throw new NullPointerException(decode(""));
        // The listener keeps a reference to this wrapper, so the wrapper stays reachable for as
        // long as the value model does.
        valueModel.addValueChangeListener(new TableRefreshListener(this));
        if (PrintState.c_2 != 0)
            enabled = !flag;
    }

    public ValueTableModel(TableModel tableModel) {
        this(new ValueHolder(tableModel));
    }

    public ValueTableModel() {
        this(new EmptyTableModel());
    }

    // Accessors **********************************************************

    public TableModel getTableModel() {
        // Casts the held value, so a value that is not a TableModel raises ClassCastException, and
        // a null value makes every delegating query below throw NullPointerException.
        return (TableModel) valueHolder.getValue();
    }

    public void setTableModel(TableModel newModel) {
        valueHolder.setValue(newModel);
    }

    // code sugar *********************************************************

    public Class getColumnClass(int columnIndex) {
        return getTableModel().getColumnClass(columnIndex);
    }

    public int getColumnCount() {
        return getTableModel().getColumnCount();
    }

    public String getColumnName(int col) {
        return getTableModel().getColumnName(col);
    }

    public int getRowCount() {
        return getTableModel().getRowCount();
    }

    public Object getValueAt(int row, int col) {
        return getTableModel().getValueAt(row, col);
    }

    /**
     * Same position-keyed XOR scheme as the other decode helpers, with its own five keys chosen by
     * index modulo 5.
     */
    private static String decode(String cipher) {
        int i, l;
        char[] cipherchar;
        l = (cipherchar = cipher.toCharArray()).length;
        for (i = 0; i < l; i++) {
            char c;
            c = cipherchar[i];
            switch (i % 5) {
            case 1:
                c ^= 0x26;
                break;
            case 0:
                c ^= 0x49;
                break;
            case 3:
                c ^= 0x48;
                break;
            case 2:
                c ^= 0x17;
                break;
            default:
                c ^= 0x21;
                break;
            }
            cipherchar[i] = c;
        }
        return new String(cipherchar);
    }
}
