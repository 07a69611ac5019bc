// Stand-in for the border factory of the form layout library (outside code).
package com.jgoodies.forms.factories;

import com.jgoodies.forms.layout.Sizes;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/** Empty borders of the sizes used around dialogs, bars and panels. */
public final class Borders {

    private static final JLabel METRICS_SOURCE = new JLabel();

    public static final Border EMPTY_BORDER = new EmptyBorder(0, 0, 0, 0);

    public static final Border TOOLBAR = EMPTY_BORDER;

    public static final Border DLU2_BORDER = createEmptyBorder("2dlu, 2dlu, 2dlu, 2dlu");

    public static final Border DIALOG_BORDER = createEmptyBorder("7dlu, 7dlu, 7dlu, 7dlu");

    public static final Border TABBED_DIALOG_BORDER = createEmptyBorder("4dlu, 4dlu, 4dlu, 4dlu");

    public static final Border BUTTON_BAR_GAP_BORDER = createEmptyBorder("6dlu, 0, 0, 0");

    private Borders() {
    }

    /** Reads "top, left, bottom, right", each "Ndlu", "Npx" or a plain pixel count; empty gives no insets. */
    public static Border createEmptyBorder(String encodedSizes) {
        String[] sizes = encodedSizes.split(",");
        if (sizes.length != 4) {
            return EMPTY_BORDER;
        }
        return new EmptyBorder(pixels(sizes[0], false), pixels(sizes[1], true),
            pixels(sizes[2], false), pixels(sizes[3], true));
    }

    private static int pixels(String size, boolean horizontal) {
        String s = size.trim();
        if (s.endsWith("dlu")) {
            int dlus = Integer.parseInt(s.substring(0, s.length() - 3));
            return horizontal ? Sizes.dialogUnitXAsPixel(dlus, METRICS_SOURCE) : Sizes.dialogUnitYAsPixel(dlus, METRICS_SOURCE);
        }
        return Integer.parseInt(s.endsWith("px") ? s.substring(0, s.length() - 2) : s);
    }
}
