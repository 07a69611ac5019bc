// Stand-in for the array list model of the value binding library (outside code).
package com.jgoodies.binding.list;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/** An ArrayList that reports additions and removals to its list data listeners. */
public class ArrayListModel<E> extends ArrayList<E> implements ObservableList<E> {

    private final EventListenerList listeners = new EventListenerList();

    public ArrayListModel() {
    }

    public ArrayListModel(Collection<? extends E> c) {
        super(c);
    }

    /**
     * Only add, remove and clear report changes here; unlike the library's ArrayListModel, set,
     * addAll and the other bulk changes fire no list data event.
     */
    public boolean add(E element) {
        add(size(), element);
        return true;
    }

    public void add(int index, E element) {
        super.add(index, element);
        fire(ListDataEvent.INTERVAL_ADDED, index, index);
    }

    public E remove(int index) {
        E removed = super.remove(index);
        fire(ListDataEvent.INTERVAL_REMOVED, index, index);
        return removed;
    }

    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    public void clear() {
        int size = size();
        super.clear();
        if (size > 0) {
            fire(ListDataEvent.INTERVAL_REMOVED, 0, size - 1);
        }
    }

    public int getSize() {
        return size();
    }

    public E getElementAt(int index) {
        return get(index);
    }

    public void addListDataListener(ListDataListener l) {
        listeners.add(ListDataListener.class, l);
    }

    public void removeListDataListener(ListDataListener l) {
        listeners.remove(ListDataListener.class, l);
    }

    private void fire(int type, int index0, int index1) {
        ListDataEvent event = new ListDataEvent(this, type, index0, index1);
        for (ListDataListener each : listeners.getListeners(ListDataListener.class)) {
            if (type == ListDataEvent.INTERVAL_ADDED) {
                each.intervalAdded(event);
            } else {
                each.intervalRemoved(event);
            }
        }
    }
}
