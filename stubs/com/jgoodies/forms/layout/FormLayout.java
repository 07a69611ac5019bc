// Stand-in for the form layout manager of the form layout library (outside code).
package com.jgoodies.forms.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grid layout: each component sits in the column and row that its
 * CellConstraints name, spanning where asked. Columns and rows come from the
 * specs; where the constraints use more of them than the specs give (all of
 * them, if the spec string is empty), the extra ones are as wide or tall as
 * their largest component, with a small gap before each. Extra space goes to
 * the specs that grow. Columns or rows in one group get the same size.
 */
public class FormLayout implements LayoutManager2 {

    /** The gap in pixels before a column or row that no spec describes. */
    private static final int DEFAULT_GAP = 4;

    private final List<FormSpec> columnSpecs = new ArrayList<>();
    private final List<FormSpec> rowSpecs = new ArrayList<>();
    private final Map<Component, CellConstraints> constraintMap = new HashMap<>();
    private int[][] columnGroups = new int[0][];
    private int[][] rowGroups = new int[0][];

    /** Specs are comma separated, e.g. "pref, 4dlu, fill:pref:grow"; empty gives none. */
    public FormLayout(String encodedColumnSpecs, String encodedRowSpecs) {
        for (String each : encodedColumnSpecs.split(",")) {
            if (!each.trim().isEmpty()) {
                columnSpecs.add(new ColumnSpec(each));
            }
        }
        for (String each : encodedRowSpecs.split(",")) {
            if (!each.trim().isEmpty()) {
                rowSpecs.add(new RowSpec(each));
            }
        }
    }

    public FormLayout(ColumnSpec[] columnSpecs, RowSpec[] rowSpecs) {
        this.columnSpecs.addAll(Arrays.asList(columnSpecs));
        this.rowSpecs.addAll(Arrays.asList(rowSpecs));
    }

    public void setColumnGroups(int[][] groupIndices) {
        // Keeps the array as given, with no check; the library's FormLayout copies it and throws
        // for an index outside the grid, while here an index past the last column is skipped when
        // sizes are taken.
        columnGroups = groupIndices;
    }

    public void setRowGroups(int[][] groupIndices) {
        // Row groups are stored unchecked in the same way, unlike the library.
        rowGroups = groupIndices;
    }

    /** The same as setColumnGroups, under the short name some callers use. */
    public void a(int[][] groupIndices) {
        setColumnGroups(groupIndices);
    }

    /** The same as setRowGroups, under the short name some callers use. */
    public void b(int[][] groupIndices) {
        setRowGroups(groupIndices);
    }

    public void appendRow(RowSpec rowSpec) {
        rowSpecs.add(rowSpec);
    }

    public int getRowCount() {
        // Also counts rows that constraints reach beyond the row specs; the library's getRowCount
        // gives only the number of row specs.
        return count(false);
    }

    // Constraints ************************************************************

    /**
     * Takes a CellConstraints (copied) or its encoded string; no constraints
     * or an empty string put the component in column 1 of the next free row.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        CellConstraints cc;
        if (constraints instanceof CellConstraints) {
            cc = (CellConstraints) ((CellConstraints) constraints).clone();
        } else if (constraints instanceof String && !((String) constraints).trim().isEmpty()) {
            cc = new CellConstraints((String) constraints);
        } else {
            // The library throws for null constraints and for a value that is neither a string nor
            // a CellConstraints; this stub instead puts the component in column 1, below every row
            // in use.
            cc = new CellConstraints(1, count(false) + 1);
        }
        constraintMap.put(comp, cc);
    }

    public void addLayoutComponent(String name, Component comp) {
        // The library throws UnsupportedOperationException here; this stub reads the name as
        // encoded constraints.
        addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        constraintMap.remove(comp);
    }

    // Sizes ******************************************************************

    private int count(boolean horizontal) {
        int count = (horizontal ? columnSpecs : rowSpecs).size();
        for (CellConstraints cc : constraintMap.values()) {
            // A cell past the specs adds an extra column or row here, sized to its content with a
            // gap of DEFAULT_GAP before it; the library throws IndexOutOfBoundsException for a
            // cell outside the grid its specs define.
            count = Math.max(count, horizontal ? cc.gridX + cc.gridWidth - 1 : cc.gridY + cc.gridHeight - 1);
        }
        return count;
    }

    private int gapBefore(int index, boolean horizontal) {
        return index > 0 && index >= (horizontal ? columnSpecs : rowSpecs).size() ? DEFAULT_GAP : 0;
    }

    private int[] trackSizes(Container parent, boolean horizontal, boolean minimum) {
        List<FormSpec> specs = horizontal ? columnSpecs : rowSpecs;
        int[] sizes = new int[count(horizontal)];
        for (int i = 0; i < sizes.length; i++) {
            List<Component> components = new ArrayList<>();
            for (Component each : parent.getComponents()) {
                CellConstraints cc = constraintMap.get(each);
                if (cc != null && each.isVisible()
                        && (horizontal ? cc.gridX : cc.gridY) == i + 1
                        && (horizontal ? cc.gridWidth : cc.gridHeight) == 1) {
                    components.add(each);
                }
            }
            Size size = i < specs.size() ? specs.get(i).size : Sizes.PREFERRED;
            if (minimum && (i >= specs.size() || size == Sizes.DEFAULT)) {
                size = Sizes.MINIMUM;
            }
            sizes[i] = size.pixels(parent, components, horizontal);
        }
        for (Component each : parent.getComponents()) {
            CellConstraints cc = constraintMap.get(each);
            int span = cc == null ? 1 : horizontal ? cc.gridWidth : cc.gridHeight;
            if (span > 1 && each.isVisible()) {
                int start = (horizontal ? cc.gridX : cc.gridY) - 1;
                int end = start + span - 1;
                int covered = 0;
                for (int i = start; i <= end; i++) {
                    covered += sizes[i] + (i > start ? gapBefore(i, horizontal) : 0);
                }
                Dimension d = minimum ? each.getMinimumSize() : each.getPreferredSize();
                sizes[end] += Math.max(0, (horizontal ? d.width : d.height) - covered);
            }
        }
        for (int[] group : horizontal ? columnGroups : rowGroups) {
            int max = 0;
            for (int index : group) {
                max = index <= sizes.length ? Math.max(max, sizes[index - 1]) : max;
            }
            for (int index : group) {
                if (index <= sizes.length) {
                    sizes[index - 1] = max;
                }
            }
        }
        return sizes;
    }

    private int total(int[] sizes, boolean horizontal) {
        int total = 0;
        for (int i = 0; i < sizes.length; i++) {
            total += sizes[i] + gapBefore(i, horizontal);
        }
        return total;
    }

    private Dimension layoutSize(Container parent, boolean minimum) {
        Insets insets = parent.getInsets();
        return new Dimension(
            total(trackSizes(parent, true, minimum), true) + insets.left + insets.right,
            total(trackSizes(parent, false, minimum), false) + insets.top + insets.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    // Laying out *************************************************************

    /** The start of each column or row, with the extra space given to the growing specs. */
    private int[] origins(int[] sizes, boolean horizontal, int start, int available) {
        List<FormSpec> specs = horizontal ? columnSpecs : rowSpecs;
        int extra = available - total(sizes, horizontal);
        double weights = 0;
        for (FormSpec spec : specs) {
            weights += spec.resizeWeight;
        }
        int[] origins = new int[sizes.length + 1];
        int position = start;
        for (int i = 0; i < sizes.length; i++) {
            // Only spare space is shared out here, so nothing shrinks when the container is
            // smaller than the laid out size, whereas the library compresses columns and rows
            // toward their minimum sizes.
            if (extra > 0 && weights > 0 && i < specs.size()) {
                sizes[i] += (int) (extra * specs.get(i).resizeWeight / weights);
            }
            position += gapBefore(i, horizontal);
            origins[i] = position;
            position += sizes[i];
        }
        origins[sizes.length] = position;
        return origins;
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int[] widths = trackSizes(parent, true, false);
        int[] heights = trackSizes(parent, false, false);
        int[] x = origins(widths, true, insets.left, parent.getWidth() - insets.left - insets.right);
        int[] y = origins(heights, false, insets.top, parent.getHeight() - insets.top - insets.bottom);
        for (Component each : parent.getComponents()) {
            CellConstraints cc = constraintMap.get(each);
            if (cc == null) {
                continue;
            }
            int col = cc.gridX - 1;
            int row = cc.gridY - 1;
            int lastCol = col + cc.gridWidth - 1;
            int lastRow = row + cc.gridHeight - 1;
            int cellX = x[col] + cc.insets.left;
            int cellY = y[row] + cc.insets.top;
            int cellW = x[lastCol] + widths[lastCol] - x[col] - cc.insets.left - cc.insets.right;
            int cellH = y[lastRow] + heights[lastRow] - y[row] - cc.insets.top - cc.insets.bottom;
            Dimension pref = each.getPreferredSize();
            int w = Math.min(pref.width, cellW);
            int h = Math.min(pref.height, cellH);
            CellConstraints.Alignment hAlign = alignment(cc.hAlign, columnSpecs, col);
            CellConstraints.Alignment vAlign = alignment(cc.vAlign, rowSpecs, row);
            int compX = hAlign == CellConstraints.FILL ? cellX
                : hAlign == CellConstraints.RIGHT ? cellX + cellW - w
                : hAlign == CellConstraints.CENTER ? cellX + (cellW - w) / 2 : cellX;
            int compY = vAlign == CellConstraints.FILL ? cellY
                : vAlign == CellConstraints.BOTTOM ? cellY + cellH - h
                : vAlign == CellConstraints.CENTER ? cellY + (cellH - h) / 2 : cellY;
            each.setBounds(compX, compY,
                hAlign == CellConstraints.FILL ? cellW : w,
                vAlign == CellConstraints.FILL ? cellH : h);
        }
    }

    private static CellConstraints.Alignment alignment(CellConstraints.Alignment cellAlignment,
            List<FormSpec> specs, int index) {
        if (cellAlignment != CellConstraints.DEFAULT) {
            return cellAlignment;
        }
        return index < specs.size() ? specs.get(index).alignment : CellConstraints.FILL;
    }
}
