package com.jgoodies.model.table;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.jgoodies.binding.value.ValueHolder;

/** The selection follows its value model and writes a chosen item back to it. */
class ValueSelectionModelTest {

    @Test
    void aValueOutsideTheItemsIsKept() {
        ValueHolder value = new ValueHolder("a");
        ValueSelectionModel selection = new ValueSelectionModel(value, new Object[] {"a", "b"});
        selection.setSelectedIndex(1);
        assertEquals("b", value.getValue());

        value.setValue("c");
        assertEquals("c", value.getValue());
        assertEquals(-1, selection.getSelectedIndex());
    }
}
