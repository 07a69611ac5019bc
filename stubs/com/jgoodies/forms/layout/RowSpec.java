// Stand-in for the row spec of the form layout library (outside code).
package com.jgoodies.forms.layout;

/** A row of a FormLayout. */
public final class RowSpec extends FormSpec {

    public static final CellConstraints.Alignment FILL = CellConstraints.FILL;

    /** A row as tall as its tallest component. */
    public static final RowSpec DEFAULT = new RowSpec(Sizes.DEFAULT);

    public RowSpec(CellConstraints.Alignment alignment, Size size, double resizeWeight) {
        super(alignment, size, resizeWeight);
    }

    public RowSpec(Size size) {
        this(FILL, size, 0);
    }

    public RowSpec(String encoded) {
        super(encoded);
    }
}
