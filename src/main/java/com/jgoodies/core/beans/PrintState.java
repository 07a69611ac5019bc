/*
 * Abstract base of bound beans that wraps one PropertyChangeSupport with the bean itself as event
 * source; public methods register and remove listeners, and protected ones let subclasses fire
 * changes. The static fields belong to the class, so every subclass and instance shares one copy,
 * starting at 0 or false.
 */
package com.jgoodies.core.beans;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The base of the program's bound beans: registers property change
 * listeners and fires change events. Also holds the static state flags
 * that the code tests; they start at 0 and false.
 */
public abstract class PrintState {

    public static int counter;
    public static int count;
    public static int COUNTER;
    public static int abortCount;
    public static int layoutCount;
    public static int level;
    public static int pending;
    public static int restoreCounter;
    public static int c_2;
    public static int mode;
    public static int state;
    public static boolean singleIteration;
    public static boolean enabled;

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);


    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * The named variant notifies the listener only for changes of that property.
     */
    public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * PropertyChangeSupport skips the event when both values are non-null and equal; the int and
     * boolean overloads skip it whenever the values are equal.
     */
    protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected final void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected final void firePropertyChange(String propertyName, int oldValue, int newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected final void firePropertyChange(String propertyName, float oldValue, float newValue) {
        // Floats are boxed since PropertyChangeSupport has no float overload; Float.equals then
        // decides, so two NaNs count as equal.
        changeSupport.firePropertyChange(propertyName, Float.valueOf(oldValue), Float.valueOf(newValue));
    }

    protected final boolean equalValues(Object o1, Object o2) {
        // Treats two nulls as equal and null against non-null as unequal; equals runs only on a
        // non-null o1.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
