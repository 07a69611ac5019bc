// Stand-in for the radio button adapter of the value binding library (outside code).
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.JToggleButton;

/**
 * A button model that is selected while the subject holds the choice;
 * selecting the button writes the choice into the subject.
 */
public class RadioButtonAdapter extends JToggleButton.ToggleButtonModel {

    private final ValueModel subject;
    private final Object choice;

    public RadioButtonAdapter(ValueModel subject, Object choice) {
        this.subject = subject;
        this.choice = choice;
        subject.addValueChangeListener(evt -> fireStateChanged());
    }

    public boolean isSelected() {
        return choice == null ? subject.getValue() == null : choice.equals(subject.getValue());
    }

    public void setSelected(boolean b) {
        if (b && !isSelected()) {
            subject.setValue(choice);
            fireStateChanged();
        }
    }
}
