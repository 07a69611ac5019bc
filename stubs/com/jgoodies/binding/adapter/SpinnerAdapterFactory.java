// Stand-in for the spinner adapter factory of the value binding library (outside code).
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.SpinnerNumberModel;

/** Creates spinner models that read and write a value model. */
public final class SpinnerAdapterFactory {

    private SpinnerAdapterFactory() {
    }

    /** A number spinner model over the subject; a null subject value shows the default value. */
    public static SpinnerNumberModel createNumberAdapter(ValueModel subject,
            int defaultValue, int minValue, int maxValue, int stepSize) {
        Object value = subject.getValue();
        SpinnerNumberModel model = new SpinnerNumberModel();
        model.setMinimum(Integer.valueOf(minValue));
        model.setMaximum(Integer.valueOf(maxValue));
        model.setStepSize(Integer.valueOf(stepSize));
        model.setValue(value == null ? Integer.valueOf(defaultValue) : value);
        model.addChangeListener(e -> {
            if (!model.getValue().equals(subject.getValue())) {
                subject.setValue(model.getValue());
            }
        });
        subject.addValueChangeListener(evt -> model.setValue(
            evt.getNewValue() == null ? Integer.valueOf(defaultValue) : evt.getNewValue()));
        return model;
    }
}
