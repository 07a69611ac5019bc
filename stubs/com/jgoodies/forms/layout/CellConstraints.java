// Stand-in for the cell constraints of the form layout library (outside code).
package com.jgoodies.forms.layout;

import java.awt.Insets;

/**
 * The cell of a component in a FormLayout: column, row, spans, alignments
 * and insets. Columns and rows count from 1. An empty alignment string
 * means the default alignment (fill).
 */
public class CellConstraints implements Cloneable {

    /** A horizontal or vertical alignment of a component in its cell. */
    public static final class Alignment {

        private final String name;

        private Alignment(String name) {
            this.name = name;
        }

        /** The alignment named by the word or its first letter, else null. */
        static Alignment decode(String encoded) {
            String s = encoded.trim().toLowerCase();
            for (Alignment each : new Alignment[] {DEFAULT, FILL, LEFT, RIGHT, CENTER, TOP, BOTTOM}) {
                if (each.name.equals(s) || (s.length() == 1 && each.name.charAt(0) == s.charAt(0))) {
                    return each;
                }
            }
            return null;
        }
    }

    public static final Alignment DEFAULT = new Alignment("default");
    public static final Alignment FILL = new Alignment("fill");
    public static final Alignment LEFT = new Alignment("left");
    public static final Alignment RIGHT = new Alignment("right");
    public static final Alignment CENTER = new Alignment("center");
    public static final Alignment TOP = new Alignment("top");
    public static final Alignment BOTTOM = new Alignment("bottom");

    public int gridX = 1;
    public int gridY = 1;
    public int gridWidth = 1;
    public int gridHeight = 1;
    public Alignment hAlign = DEFAULT;
    public Alignment vAlign = DEFAULT;
    public Insets insets = new Insets(0, 0, 0, 0);

    public CellConstraints() {
    }

    public CellConstraints(int col, int row) {
        xy(col, row);
    }

    /** Reads "col, row[, colSpan, rowSpan][, hAlign, vAlign]". */
    public CellConstraints(String encoded) {
        String[] tokens = encoded.split(",");
        int[] numbers = {1, 1, 1, 1};
        int n = 0;
        while (n < tokens.length && n < 4 && tokens[n].trim().matches("\\d+")) {
            numbers[n] = Integer.parseInt(tokens[n].trim());
            n++;
        }
        xywh(numbers[0], numbers[1], numbers[2], numbers[3],
            String.join(",", java.util.Arrays.copyOfRange(tokens, n, tokens.length)));
    }

    public CellConstraints xy(int col, int row) {
        return xywh(col, row, 1, 1);
    }

    public CellConstraints xy(int col, int row, String encodedAlignments) {
        return xywh(col, row, 1, 1, encodedAlignments);
    }

    public CellConstraints xyw(int col, int row, int colSpan) {
        return xywh(col, row, colSpan, 1);
    }

    public CellConstraints xyw(int col, int row, int colSpan, String encodedAlignments) {
        return xywh(col, row, colSpan, 1, encodedAlignments);
    }

    public CellConstraints xywh(int col, int row, int colSpan, int rowSpan) {
        return xywh(col, row, colSpan, rowSpan, "");
    }

    /** Reads the alignments "h, v" (or one of them); empty means default. */
    public CellConstraints xywh(int col, int row, int colSpan, int rowSpan, String encodedAlignments) {
        gridX = col;
        gridY = row;
        gridWidth = colSpan;
        gridHeight = rowSpan;
        hAlign = DEFAULT;
        vAlign = DEFAULT;
        String[] tokens = encodedAlignments.split(",");
        for (int i = 0; i < tokens.length; i++) {
            Alignment alignment = Alignment.decode(tokens[i]);
            if (alignment == null) {
                continue;
            }
            if (i == 0 && alignment != TOP && alignment != BOTTOM) {
                hAlign = alignment;
            } else {
                vAlign = alignment;
            }
        }
        return this;
    }

    // The same constraints under the short names some callers use.

    public CellConstraints a(int col, int row) {
        return xy(col, row);
    }

    public CellConstraints a(int col, int row, String encodedAlignments) {
        return xy(col, row, encodedAlignments);
    }

    public CellConstraints a(int col, int row, int colSpan) {
        return xyw(col, row, colSpan);
    }

    public CellConstraints a(int col, int row, int colSpan, int rowSpan) {
        return xywh(col, row, colSpan, rowSpan);
    }

    public Object clone() {
        try {
            CellConstraints c = (CellConstraints) super.clone();
            c.insets = (Insets) insets.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
