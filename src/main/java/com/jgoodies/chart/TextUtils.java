package com.jgoodies.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Helps preparing chart items: shortens labels, limits item lists
 * and colors the items.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Shortens the text so that it fits the given width.
     */
    public static String fit(String text, FontMetrics fm, int width) {
        return BasicGraphicsUtils.getClippedString(null, fm, text, width);
    }

    /**
     * Returns the entries that hold a value.
     */
    public static List groupEntries(List entries) {
        List result = new ArrayList();
        for (Iterator i = entries.iterator(); i.hasNext();) {
            ChartItem item = (ChartItem) i.next();
            if (item.value() != 0)
                result.add(item);
        }
        return result;
    }

    // Limiting ***************************************************************

    /**
     * Keeps at most <code>limit</code> items; items below the threshold share
     * of the total and the items beyond the limit are merged into one item.
     */
    public static List truncate(List list, int limit, float threshold) {
        return truncate(list, limit, threshold, false);
    }

    /**
     * Truncates the given nested items and their children down to the given depth;
     * children without a value are dropped, they would get no room in their parent.
     */
    public static List truncateToDepth(List list, int limit, float threshold, int depth) {
        List result = truncate(list, limit, threshold, true);
        for (Iterator i = result.iterator(); i.hasNext() && depth > 1;) {
            SunburstNode node = (SunburstNode) i.next();
            node.setChildren(truncateToDepth(groupEntries(Arrays.asList(node.children())), limit, threshold, depth - 1));
        }
        return result;
    }

    private static List truncate(List list, int limit, float threshold, boolean nested) {
        long total = 0;
        for (Iterator i = list.iterator(); i.hasNext();) {
            total += ((ChartItem) i.next()).value();
        }
        List result = new ArrayList();
        long restValue = 0;
        int restCount = 0;
        for (Iterator i = list.iterator(); i.hasNext();) {
            ChartItem item = (ChartItem) i.next();
            if (result.size() < limit && item.value() >= threshold * total) {
                result.add(item);
            } else {
                restValue += item.value();
                restCount++;
            }
        }
        if (restCount == 0)
            return result;
        if (result.size() == limit && limit > 0) {
            restValue += ((ChartItem) result.remove(limit - 1)).value();
            restCount++;
        }
        String label = "+" + restCount;
        result.add(nested
                ? new SunburstNode(null, restValue, null, label)
                : new ChartItem(null, restValue, null, label));
        return result;
    }

    // Coloring ***************************************************************

    /**
     * Gives each item without a color a hue by its index in <code>count</code>
     * steps, with the given saturation and brightness.
     */
    public static List colorize(List list, int count, float saturation, float brightness) {
        colorize(list, 0f, 1f / Math.max(1, count), saturation, brightness, false);
        return list;
    }

    /**
     * Colors the nested items; children get hues within their parent's hue step.
     */
    public static List colorizeToDepth(List list, int count, float saturation, float brightness) {
        colorize(list, 0f, 1f / Math.max(1, count), saturation, brightness, true);
        return list;
    }

    private static void colorize(List list, float start, float step,
            float saturation, float brightness, boolean nested) {
        for (int i = 0; i < list.size(); i++) {
            ChartItem item = (ChartItem) list.get(i);
            float hue = start + i * step;
            if (item.color() == null)
                item.setColor(Color.getHSBColor(hue, saturation, brightness));
            if (nested) {
                SunburstNode[] children = ((SunburstNode) item).children();
                colorize(Arrays.asList(children), hue, step / Math.max(1, children.length),
                        saturation, brightness, true);
            }
        }
    }
}
