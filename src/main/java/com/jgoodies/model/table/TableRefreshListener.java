package com.jgoodies.model.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the table when the value of the underlying value model changes.
 */
final class TableRefreshListener implements PropertyChangeListener {

    private final ValueTableModel      table;

    TableRefreshListener(ValueTableModel table) {
        this.table = table;
    }

    public void propertyChange(PropertyChangeEvent e) {
        table.fireTableDataChanged();
    }
}
