package com.jgoodies.model.table;

import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.core.beans.PrintState;

import javax.swing.DefaultSingleSelectionModel;

/**
 * Single selection model whose selection is the value of a value model,
 * chosen from a fixed array of items.
 */
public final class ValueSelectionModel extends DefaultSingleSelectionModel {

    /**
     * The underlying model to be synchronized to.
     */
    private final ValueModel   valueHolder;

    /** The items the selection model can choose from. */
    private final Object[]           items;

    /**
     * Constructs a ValueSelectionModel on the given value model with the
     * underlying items provided.
     */
    public ValueSelectionModel(ValueModel valueHolder, Object[] items) {
        super();
        boolean flag;
        flag = ValueTableModel.enabled;
        this.valueHolder = valueHolder;
        this.items = items;
        valueHolder.addValueChangeListener(new SelectionSyncListener(this));
        if (flag)
            PrintState.c_2++;
    }

    // Queries **************************************************************

    /**
     * Returns the selected index of the underlying value.
     */
    public int getSelectedIndex() {
        boolean flag;
        Object value;
        flag = ValueTableModel.enabled;
        value = valueHolder.getValue();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value))
                return i;
            if (flag)
                break;
        }
        return -1;
    }

    /**
     * Returns the item at the given index.
     * Returns <tt>null</tt> if the index is out of range.
     */
    private Object getItem(int index) {
        return 0 <= index && index < items.length ? items[index]
                : null;
    }

    // Updating the selectionModel and the valueModel ***********

    /**
     * Overriden to write through to the underlying value model.
     */
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        updateValue(index);
    }

    /**
     * Updates the underlying value model.
     */
    private void updateValue(int index) {
        valueHolder.setValue(getItem(index));
    }
}
