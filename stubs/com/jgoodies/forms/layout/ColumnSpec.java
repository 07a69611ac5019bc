// Stand-in for the column spec of the form layout library (outside code).
package com.jgoodies.forms.layout;

/** A column of a FormLayout. */
public final class ColumnSpec extends FormSpec {

    public static final CellConstraints.Alignment FILL = CellConstraints.FILL;

    public ColumnSpec(CellConstraints.Alignment alignment, Size size, double resizeWeight) {
        super(alignment, size, resizeWeight);
    }

    public ColumnSpec(String encoded) {
        super(encoded);
    }
}
