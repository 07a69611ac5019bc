// Stand-in for the delaying value model of the value binding library (outside code).
package com.jgoodies.binding.value;

import javax.swing.Timer;

/**
 * Reports the subject's changes only after the given delay; with coalescing,
 * a burst of changes is reported once, after the last one.
 */
public class DelayedValueModel extends AbstractValueModel {

    private final ValueModel subject;
    private final Timer timer;
    private Object reported;

    public DelayedValueModel(ValueModel subject, int delay, boolean coalesce) {
        this.subject = subject;
        this.reported = subject.getValue();
        timer = new Timer(delay, e -> {
            Object oldValue = reported;
            reported = subject.getValue();
            fireValueChange(oldValue, reported);
        });
        timer.setRepeats(false);
        timer.setCoalesce(coalesce);
        subject.addValueChangeListener(evt -> timer.restart());
    }

    public Object getValue() {
        return reported;
    }

    public void setValue(Object newValue) {
        subject.setValue(newValue);
    }
}
