/*
 * Chart component base that keeps the items array and prepares it lazily: setItems and setSortable
 * clear the updated flag, and paintComponent calls ensureUpdated, which runs updateData at most
 * once per change, before handing the graphics to the subclass's paintChart. itemAt maps the
 * subclass's indexAt to an item, and the formatting and icon methods are hooks with integer
 * formatting and no icon by default.
 */
package com.jgoodies.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * The base class of the charts: holds the chart items, updates the
 * derived data lazily before painting and offers the value formatting
 * and icon hooks.
 */
public abstract class ChartBase extends JComponent {

    public static boolean breakLoops;

    /**
     * Null until setItems is called; hasItems treats null and empty alike.
     */
    protected ChartItem[] items;
    protected boolean noShadows;
    protected Color shadowColor = new Color(0, 0, 0, 48);
    protected Color highlightColor = new Color(0, 0, 0, 24);

    private boolean sortable;
    private boolean updated;

    // Data *******************************************************************

    public boolean hasItems() {
        return items != null && items.length > 0;
    }

    public void setItems(ChartItem[] items) {
        // The caller's array is kept as is, so a sorting updateData reorders that array in place.
        this.items = items;
        updated = false;
        repaint();
    }

    public void setItemList(List list) {
        setItems((ChartItem[]) list.toArray(new ChartItem[list.size()]));
    }

    public void resetChart() {
        setItems(new ChartItem[0]);
    }

    /**
     * Specifies whether the items are sorted by descending value.
     */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        // No repaint here, so the new order shows on the next paint.
        updated = false;
    }

    protected void updateData() {
        if (sortable)
            Arrays.sort(items, new Comparator() {
                public int compare(Object o1, Object o2) {
                    // Compares o2 to o1 to sort by descending value: values 3, 7, 5 become 7, 5,
                    // 3.
                    return Long.compare(((ChartItem) o2).value(), ((ChartItem) o1).value());
                }
            });
    }

    void ensureUpdated() {
        // Null items leave the flag false, so the update still runs once items are set.
        if (updated || items == null)
            return;
        updated = true;
        updateData();
    }

    // Coordinates ************************************************************

    public abstract int indexAt(Point p);

    public ChartItem itemAt(Point p) {
        int index = indexAt(p);
        // A negative index means no item lies under the point.
        return index < 0 ? null : items[index];
    }

    // Formatting and Icons ***************************************************

    protected boolean showValues() {
        return true;
    }

    String formatCount(long value) {
        return formatValue(value);
    }

    protected String formatValue(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    Icon loadIcon(Object value) {
        return createIcon(value);
    }

    protected Icon createIcon(Object value) {
        return null;
    }

    // Painting ***************************************************************

    protected void paintComponent(Graphics g) {
        if (!hasItems())
            return;
        ensureUpdated();
        paintChart((Graphics2D) g);
    }

    protected abstract void paintChart(Graphics2D g);
}
