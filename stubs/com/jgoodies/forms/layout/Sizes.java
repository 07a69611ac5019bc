// Stand-in for the size factory of the form layout library (outside code).
package com.jgoodies.forms.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIManager;

/** Component sizes (largest preferred or minimum size), constant sizes and bounded sizes. */
public final class Sizes {

    /** The largest preferred size of the components. */
    public static final Size PREFERRED = (container, components, horizontal) -> largest(components, horizontal, false);

    /** The largest minimum size of the components. */
    public static final Size MINIMUM = (container, components, horizontal) -> largest(components, horizontal, true);

    /** The default size: the largest preferred size; the largest minimum size in a minimum layout. */
    public static final Size DEFAULT = (container, components, horizontal) -> largest(components, horizontal, false);

    private static final JLabel METRICS_SOURCE = new JLabel();

    private Sizes() {
    }

    public static Size pixel(int pixels) {
        return (container, components, horizontal) -> pixels;
    }

    public static Size dluX(int dlus) {
        return (container, components, horizontal) -> dialogUnitXAsPixel(dlus, container);
    }

    public static Size dluY(int dlus) {
        return (container, components, horizontal) -> dialogUnitYAsPixel(dlus, container);
    }

    /** The basis size, but at least the lower and at most the upper size (each may be null). */
    public static Size bounded(Size basis, Size lower, Size upper) {
        return (container, components, horizontal) -> {
            int size = basis.pixels(container, components, horizontal);
            if (upper != null) {
                size = Math.min(size, upper.pixels(container, components, horizontal));
            }
            if (lower != null) {
                size = Math.max(size, lower.pixels(container, components, horizontal));
            }
            return size;
        };
    }

    /** A quarter of the average character width of the component's font per unit. */
    public static int dialogUnitXAsPixel(int dlus, Component c) {
        FontMetrics fm = metrics(c);
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        return Math.round(dlus * fm.stringWidth(chars) / (chars.length() * 4f));
    }

    /** An eighth of the font height of the component's font per unit. */
    public static int dialogUnitYAsPixel(int dlus, Component c) {
        return Math.round(dlus * metrics(c).getHeight() / 8f);
    }

    private static FontMetrics metrics(Component c) {
        Component source = c != null && c.getFont() != null ? c : METRICS_SOURCE;
        Font font = source.getFont() != null ? source.getFont() : UIManager.getFont("Label.font");
        return source.getFontMetrics(font);
    }

    private static int largest(List<Component> components, boolean horizontal, boolean minimum) {
        int size = 0;
        for (Component each : components) {
            Dimension d = minimum ? each.getMinimumSize() : each.getPreferredSize();
            size = Math.max(size, horizontal ? d.width : d.height);
        }
        return size;
    }

    /** Reads "pref", "min", "default", "Ndlu" or "Npx" (short forms p, m, d allowed). */
    static Size decode(String encoded) {
        String s = encoded.trim().toLowerCase();
        if (s.equals("pref") || s.equals("p")) {
            return PREFERRED;
        } else if (s.equals("min") || s.equals("m")) {
            return MINIMUM;
        } else if (s.equals("default") || s.equals("d")) {
            return DEFAULT;
        } else if (s.endsWith("dlu")) {
            int n = Integer.parseInt(s.substring(0, s.length() - 3).trim());
            return (container, components, horizontal) -> horizontal
                ? dialogUnitXAsPixel(n, container) : dialogUnitYAsPixel(n, container);
        } else if (s.endsWith("px")) {
            return pixel(Integer.parseInt(s.substring(0, s.length() - 2).trim()));
        }
        throw new IllegalArgumentException("Unknown size: " + encoded);
    }
}
