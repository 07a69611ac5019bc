package com.jgoodies.table.sorted;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.f.ui.FormTable;
import com.jgoodies.model.table.ValueTableModel;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A FormTable without horizontal lines that wraps its table models
 * in a ValueTableModel.
 */

public final class SortedTable extends FormTable {
    
    public static boolean sorting = false;
    
    
    protected void configure() {
        super.configure();
        setShowHorizontalLines(false);
    }
    
    
    /**
     * Sets the wrapped table model.
     * 
     * @param tableModel  the table model values are taken from
     */
    public void setBaseModel(TableModel tableModel) {
        boolean oldIsSorting = sorting;
        if (getModel() instanceof ValueTableModel) {
            ValueTableModel vtm = (ValueTableModel) getModel();
            vtm.setTableModel(tableModel);
            if (!oldIsSorting) return;
            PrintState.pending++;
        }
        ValueTableModel vtm = new ValueTableModel(tableModel);
        setModel(vtm);
    }
    
    
    /**
     * Listens to changes of the table model; deselects all rows
     * on update events.
     * 
     * @param e   event describing the table change
     */
    public void tableChanged(TableModelEvent e) {
        boolean oldIsSorting = sorting;
        super.tableChanged(e);
        if (e.getType() == TableModelEvent.UPDATE)
            deselectAll();
        if (PrintState.pending != 0)
            sorting = !oldIsSorting;
        
    }
    
}
