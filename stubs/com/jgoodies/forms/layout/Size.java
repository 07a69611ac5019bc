// Stand-in for the size interface of the form layout library (outside code).
package com.jgoodies.forms.layout;

import java.awt.Container;
import java.util.List;

/** The width of a column or the height of a row, in pixels. */
public interface Size {

    /**
     * @param container   the laid out container (for dialog units)
     * @param components  the components in the column or row (span 1)
     * @param horizontal  true for a column, false for a row
     */
    int pixels(Container container, List<java.awt.Component> components, boolean horizontal);
}
