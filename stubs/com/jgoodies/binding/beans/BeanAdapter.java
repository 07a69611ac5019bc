// Stand-in for the bean adapter of the value binding library (outside code).
package com.jgoodies.binding.beans;

import com.jgoodies.binding.value.ValueModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one property adapter per property name of a bean; the bean can be
 * swapped, directly or through a value model that holds it.
 */
public class BeanAdapter {

    private final boolean observeChanges;
    private final Map<String, PropertyAdapter> adapters = new HashMap<>();
    private Object bean;

    public BeanAdapter(Object bean, boolean observeChanges) {
        this.bean = bean;
        this.observeChanges = observeChanges;
    }

    public BeanAdapter(ValueModel beanChannel, boolean observeChanges) {
        this(beanChannel.getValue(), observeChanges);
        beanChannel.addValueChangeListener(evt -> setBean(evt.getNewValue()));
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object newBean) {
        bean = newBean;
        for (PropertyAdapter each : adapters.values()) {
            each.setBean(newBean);
        }
    }

    public PropertyAdapter getValueModel(String propertyName) {
        return adapters.computeIfAbsent(propertyName, name -> new PropertyAdapter(bean, name, observeChanges));
    }
}
