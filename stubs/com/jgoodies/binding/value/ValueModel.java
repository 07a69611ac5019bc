// Stand-in for the value model interface of the value binding library (outside code).
package com.jgoodies.binding.value;

import java.beans.PropertyChangeListener;

/** A value holder that reports changes of its value. */
public interface ValueModel {

    Object getValue();

    void setValue(Object newValue);

    void addValueChangeListener(PropertyChangeListener listener);
}
