// Stand-in for the value holder of the value binding library (outside code).
package com.jgoodies.binding.value;

/** Holds a value and fires a change event when it changes. */
public class ValueHolder extends AbstractValueModel {

    private Object value;

    public ValueHolder() {
        this(null);
    }

    public ValueHolder(Object initialValue) {
        value = initialValue;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        Object oldValue = value;
        value = newValue;
        fireValueChange(oldValue, newValue);
    }
}
