// Stand-in for the bean property adapter of the value binding library (outside code).
package com.jgoodies.binding.beans;

import com.jgoodies.binding.value.AbstractValueModel;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * Reads and writes the named property of a bean through java.beans and,
 * when asked to, follows the bean's change events for that name. Where the
 * bean has no such property the adapter keeps the last value itself.
 */
public class PropertyAdapter extends AbstractValueModel {

    private final String propertyName;
    private final boolean observeChanges;
    private final PropertyChangeListener beanListener = this::beanChanged;
    private Object bean;
    private Object value;

    public PropertyAdapter(Object bean, String propertyName, boolean observeChanges) {
        this.propertyName = propertyName;
        this.observeChanges = observeChanges;
        setBean(bean);
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object newBean) {
        Object oldValue = getValue();
        listen(bean, "removePropertyChangeListener");
        bean = newBean;
        listen(bean, "addPropertyChangeListener");
        fireValueChange(oldValue, getValue());
    }

    public Object getValue() {
        PropertyDescriptor property = property();
        // A bean that lacks the property makes this stub keep the value in its own field, whereas
        // the library's PropertyAdapter throws PropertyNotFoundException.
        if (property == null || property.getReadMethod() == null) {
            return value;
        }
        return invoke(property.getReadMethod());
    }

    public void setValue(Object newValue) {
        PropertyDescriptor property = property();
        if (property == null || property.getWriteMethod() == null) {
            Object oldValue = value;
            value = newValue;
            fireValueChange(oldValue, newValue);
            return;
        }
        invoke(property.getWriteMethod(), newValue);
        if (!observeChanges) {
            fireValueChange(null, newValue);
        }
    }

    private void beanChanged(PropertyChangeEvent evt) {
        value = evt.getNewValue();
        fireValueChange(evt.getOldValue(), evt.getNewValue());
    }

    private PropertyDescriptor property() {
        if (bean == null) {
            return null;
        }
        try {
            for (PropertyDescriptor each : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (each.getName().equals(propertyName)) {
                    return each;
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private void listen(Object target, String methodName) {
        if (target == null || !observeChanges) {
            return;
        }
        try {
            // A bean without a named addPropertyChangeListener is simply not observed here,
            // whereas the library's adapter throws PropertyUnboundException when observeChanges is
            // true.
            target.getClass().getMethod(methodName, String.class, PropertyChangeListener.class)
                .invoke(target, propertyName, beanListener);
        } catch (NoSuchMethodException e) {
            // The bean does not report changes.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object invoke(Method method, Object... args) {
        try {
            return method.invoke(bean, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
