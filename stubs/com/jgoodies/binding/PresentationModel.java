// Stand-in for the presentation model of the value binding library (outside code).
package com.jgoodies.binding;

import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.binding.value.BufferedValueModel;
import com.jgoodies.binding.value.ValueModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one buffered model per property name of a bean; the buffers are
 * committed or flushed through the shared trigger channel.
 */
public class PresentationModel {

    private final Object bean;
    private final ValueModel triggerChannel;
    private final Map<String, BufferedValueModel> bufferedModels = new HashMap<>();

    public PresentationModel(Object bean, ValueModel triggerChannel) {
        this.bean = bean;
        this.triggerChannel = triggerChannel;
    }

    public ValueModel getTriggerChannel() {
        return triggerChannel;
    }

    public BufferedValueModel getBufferedModel(String propertyName) {
        return bufferedModels.computeIfAbsent(propertyName,
            name -> new BufferedValueModel(new PropertyAdapter(bean, name, true), triggerChannel));
    }
}
