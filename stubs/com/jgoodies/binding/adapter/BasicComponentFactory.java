// Stand-in for the component factory of the value binding library (outside code).
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.list.SelectionInList;
import com.jgoodies.binding.value.ValueModel;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Creates components bound to value models. */
public final class BasicComponentFactory {

    private BasicComponentFactory() {
    }

    /** A check box that is selected while the model holds TRUE and writes TRUE/FALSE. */
    public static JCheckBox createCheckBox(ValueModel valueModel, String text) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setModel(new ToggleButtonAdapter(valueModel));
        return checkBox;
    }

    public static JList createList(SelectionInList selectionInList) {
        JList list = new JList(selectionInList);
        list.setSelectedValue(selectionInList.getSelection(), true);
        list.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && list.getSelectedValue() != selectionInList.getSelection()) {
                selectionInList.setSelection(list.getSelectedValue());
            }
        });
        selectionInList.addPropertyChangeListener(null,
            evt -> list.setSelectedValue(evt.getNewValue(), true));
        return list;
    }

    public static JList createList(SelectionInList selectionInList, ListCellRenderer cellRenderer) {
        JList list = createList(selectionInList);
        list.setCellRenderer(cellRenderer);
        return list;
    }
}
