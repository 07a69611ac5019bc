// Stand-in for the toggle button adapter of the value binding library (outside code).
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.JToggleButton;

/**
 * A button model that is selected while the subject holds the selected value;
 * selecting or deselecting the button writes the selected or deselected value.
 */
public class ToggleButtonAdapter extends JToggleButton.ToggleButtonModel {

    private final ValueModel subject;
    private final Object selectedValue;
    private final Object deselectedValue;

    public ToggleButtonAdapter(ValueModel subject) {
        this(subject, Boolean.TRUE, Boolean.FALSE);
    }

    public ToggleButtonAdapter(ValueModel subject, Object selectedValue, Object deselectedValue) {
        this.subject = subject;
        this.selectedValue = selectedValue;
        this.deselectedValue = deselectedValue;
        subject.addValueChangeListener(evt -> fireStateChanged());
    }

    public boolean isSelected() {
        return selectedValue.equals(subject.getValue());
    }

    public void setSelected(boolean b) {
        if (b != isSelected()) {
            subject.setValue(b ? selectedValue : deselectedValue);
            fireStateChanged();
        }
    }
}
