// Stand-in for the value model base class of the value binding library (outside code).
package com.jgoodies.binding.value;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/** Base of the value models: change support and typed access. */
public abstract class AbstractValueModel implements ValueModel {

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    public final void addValueChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    /** Reports a change; equal old and new values (null included) are no change. */
    protected final void fireValueChange(Object oldValue, Object newValue) {
        if (!Objects.equals(oldValue, newValue)) {
            support.firePropertyChange("value", oldValue, newValue);
        }
    }

    public final String getString() {
        return (String) getValue();
    }

    public final boolean getBoolean() {
        return ((Boolean) getValue()).booleanValue();
    }

    public final int getInt() {
        return ((Number) getValue()).intValue();
    }

    public final void setInt(int value) {
        setValue(Integer.valueOf(value));
    }

    public final int intValue() {
        return getInt();
    }

    public final float floatValue() {
        return ((Number) getValue()).floatValue();
    }
}
