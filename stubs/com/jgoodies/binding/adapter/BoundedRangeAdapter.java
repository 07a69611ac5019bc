// Stand-in for the bounded range adapter of the value binding library (outside code).
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.DefaultBoundedRangeModel;

/** A bounded range model (e.g. for a slider) whose value is the subject's Integer value. */
public class BoundedRangeAdapter extends DefaultBoundedRangeModel {

    private final ValueModel subject;

    public BoundedRangeAdapter(ValueModel subject, int extent, int min, int max) {
        super(subject.getValue() == null ? min : ((Number) subject.getValue()).intValue(), extent, min, max);
        this.subject = subject;
        subject.addValueChangeListener(evt -> {
            if (evt.getNewValue() != null) {
                super.setValue(((Number) evt.getNewValue()).intValue());
            }
        });
    }

    public void setValue(int n) {
        super.setValue(n);
        subject.setValue(Integer.valueOf(getValue()));
    }
}
