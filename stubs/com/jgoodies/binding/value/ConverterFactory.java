// Stand-in for the converter factory of the value binding library (outside code).
package com.jgoodies.binding.value;

/** Creates value models that convert the value of another one. */
public final class ConverterFactory {

    private ConverterFactory() {
    }

    /** Shows a Float subject as an Integer scaled by the multiplier, and back. */
    public static ValueModel createFloatToIntegerConverter(ValueModel subject, int multiplier) {
        return new FloatToIntegerConverter(subject, multiplier);
    }

    private static final class FloatToIntegerConverter extends AbstractValueModel {

        private final ValueModel subject;
        private final int multiplier;

        FloatToIntegerConverter(ValueModel subject, int multiplier) {
            this.subject = subject;
            this.multiplier = multiplier;
            subject.addValueChangeListener(evt -> fireValueChange(convert(evt.getOldValue()), convert(evt.getNewValue())));
        }

        private Object convert(Object value) {
            return value == null ? null : Integer.valueOf(Math.round(((Number) value).floatValue() * multiplier));
        }

        public Object getValue() {
            return convert(subject.getValue());
        }

        public void setValue(Object newValue) {
            subject.setValue(Float.valueOf(((Number) newValue).floatValue() / multiplier));
        }
    }
}
