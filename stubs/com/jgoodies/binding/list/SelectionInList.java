// Stand-in for the selection-in-list model of the value binding library (outside code).
package com.jgoodies.binding.list;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A list model over a List or ListModel (held directly or by a value model;
 * any other value counts as an empty list)
 * plus the selected element, held by a value model. Its one bound property is
 * the selection: every property change listener hears the selection changes.
 */
public class SelectionInList extends AbstractListModel<Object> {

    private final ValueModel selectionHolder;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private Object list;

    public SelectionInList(ListModel listModel) {
        this(new ValueHolder(listModel), new ValueHolder());
    }

    public SelectionInList(ValueModel listHolder, ValueModel selectionHolder) {
        this.selectionHolder = selectionHolder;
        setList(listHolder.getValue());
        listHolder.addValueChangeListener(evt -> setList(evt.getNewValue()));
        selectionHolder.addValueChangeListener(
            evt -> support.firePropertyChange("selection", evt.getOldValue(), evt.getNewValue()));
    }

    private void setList(Object newList) {
        int oldSize = getSize();
        if (list instanceof ListModel) {
            ((ListModel) list).removeListDataListener(forwarder);
        }
        list = newList;
        if (list instanceof ListModel) {
            ((ListModel) list).addListDataListener(forwarder);
        }
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (getSize() > 0) {
            fireIntervalAdded(this, 0, getSize() - 1);
        }
    }

    private final ListDataListener forwarder = new ListDataListener() {
        public void intervalAdded(ListDataEvent e) {
            fireIntervalAdded(SelectionInList.this, e.getIndex0(), e.getIndex1());
        }

        public void intervalRemoved(ListDataEvent e) {
            fireIntervalRemoved(SelectionInList.this, e.getIndex0(), e.getIndex1());
        }

        public void contentsChanged(ListDataEvent e) {
            fireContentsChanged(SelectionInList.this, e.getIndex0(), e.getIndex1());
        }
    };

    public int getSize() {
        if (list instanceof ListModel) {
            return ((ListModel) list).getSize();
        }
        return list instanceof List ? ((List) list).size() : 0;
    }

    public Object getElementAt(int index) {
        if (list instanceof ListModel) {
            return ((ListModel) list).getElementAt(index);
        }
        return ((List) list).get(index);
    }

    public Object getSelection() {
        return selectionHolder.getValue();
    }

    public void setSelection(Object newSelection) {
        selectionHolder.setValue(newSelection);
    }

    /**
     * The property name is ignored, so the listener hears every selection change; in the library's
     * SelectionInList it hears only the named property.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }
}
