// Stand-in for the buffering value model of the value binding library (outside code).
package com.jgoodies.binding.value;

/**
 * Buffers values set on it until the trigger channel turns true (commit: the
 * buffer is written to the subject) or false (flush: the buffer is dropped).
 */
public class BufferedValueModel extends AbstractValueModel {

    private final ValueModel subject;
    private boolean buffering;
    private Object buffer;

    public BufferedValueModel(ValueModel subject, ValueModel triggerChannel) {
        this.subject = subject;
        subject.addValueChangeListener(evt -> {
            if (!buffering) {
                fireValueChange(evt.getOldValue(), evt.getNewValue());
            }
        });
        triggerChannel.addValueChangeListener(evt -> {
            if (Boolean.TRUE.equals(evt.getNewValue())) {
                commit();
            } else if (Boolean.FALSE.equals(evt.getNewValue())) {
                flush();
            }
        });
    }

    public Object getValue() {
        return buffering ? buffer : subject.getValue();
    }

    public void setValue(Object newValue) {
        Object oldValue = getValue();
        buffer = newValue;
        buffering = true;
        fireValueChange(oldValue, newValue);
    }

    private void commit() {
        if (buffering) {
            buffering = false;
            subject.setValue(buffer);
        }
    }

    private void flush() {
        Object oldValue = getValue();
        buffering = false;
        fireValueChange(oldValue, getValue());
    }
}
