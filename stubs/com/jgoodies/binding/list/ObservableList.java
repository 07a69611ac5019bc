// Stand-in for the observable list interface of the value binding library (outside code).
package com.jgoodies.binding.list;

import java.util.List;

import javax.swing.ListModel;

/** A list that is also a Swing list model and reports its changes. */
public interface ObservableList<E> extends List<E>, ListModel<E> {

    default void addElement(E element) {
        add(element);
    }
}
