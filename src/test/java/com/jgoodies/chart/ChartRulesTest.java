/*
 * Checks the chart item rules in TextUtils, namely truncation into a rest item, nested truncation
 * and colouring, and two PieChart behaviours: sorting, and painting that stays within its bounds.
 * Small helpers build plain items and print them as label=value text.
 */
package com.jgoodies.chart;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The rules the charts prepare their items by: limits, the rest item, colors and sorting. */
class ChartRulesTest {

    /**
     * Each item is labelled "n" plus its value and has no color, so the colouring code must assign
     * one.
     */
    static List<ChartItem> items(long... values) {
        List<ChartItem> list = new ArrayList<>();
        for (long v : values) list.add(new ChartItem("n" + v, v, null, "n" + v));
        return list;
    }

    /**
     * Prints items as space-separated label=value pairs, for example "n50=50 +3=10".
     */
    static String describe(List<?> list) {
        StringBuilder b = new StringBuilder();
        for (Object o : list) b.append(((ChartItem) o).label()).append('=').append(((ChartItem) o).value()).append(' ');
        return b.toString().trim();
    }

    @Test
    void truncateKeepsAtMostTheLimitAndMergesTheRestIntoOneItemWithTheirValue() {
        // With limit 4, three items are kept and the other three merge into "+3" with value 5 + 3
        // + 2 = 10. With limit 9 of a total of 100, the items 3 and 2 still merge into +2=5. Three
        // items under limit 3 stay unchanged.
        assertEquals("n50=50 n30=30 n10=10 +3=10", describe(TextUtils.truncate(items(50, 30, 10, 5, 3, 2), 4, 0.04f)));
        assertEquals("n50=50 n30=30 n10=10 n5=5 +2=5", describe(TextUtils.truncate(items(50, 30, 10, 5, 3, 2), 9, 0.04f)));
        assertEquals("n50=50 n30=30 n20=20", describe(TextUtils.truncate(items(50, 30, 20), 3, 0.04f)));
    }

    @Test
    void nestedItemsLoseTheirEmptyChildrenAndTheirRestIsANestedItem() {
        SunburstNode parent = new SunburstNode("p", 10, null, "p");
        parent.setChildren(Arrays.asList(new SunburstNode("q", 5, null, "q"), new SunburstNode("r", 3, null, "r"),
                new SunburstNode("s", 2, null, "s"), new SunburstNode("z", 0, null, "z")));
        // With limit 2, q is kept and r and s merge into +2=5, while z, which has value 0, appears
        // in neither.
        List<?> result = TextUtils.truncateToDepth(Arrays.asList(parent), 2, 0f, 2);
        assertEquals("q=5 +2=5", describe(Arrays.asList(((SunburstNode) result.get(0)).children())));
        // The rest item of nested items is itself a SunburstNode.
        assertTrue(((SunburstNode) result.get(0)).children()[1] instanceof SunburstNode);
    }

    @Test
    void colorizeKeepsGivenColorsAndGivesTheOthersDistinctOnes() {
        List<ChartItem> list = items(3, 2, 1);
        list.get(1).setColor(Color.GRAY);
        // The gray given to the middle item must survive colorize, while the other two receive
        // different colours.
        TextUtils.colorize(list, 3, 0.5f, 0.9f);
        assertEquals(Color.GRAY, list.get(1).color());
        assertNotNull(list.get(0).color());
        assertNotEquals(list.get(0).color(), list.get(2).color());
    }

    @Test
    void aSortableChartShowsTheLargestItemFirst() {
        // The same point hits the slice of value 1 when the chart is unsorted and the slice of
        // value 5 when it is sorted, so sorting changes which item is drawn there.
        for (boolean sortable : new boolean[] {false, true}) {
            PieChart pie = new PieChart();
            pie.setSortable(sortable);
            pie.setItemList(items(1, 5, 3));
            pie.setBounds(0, 0, 400, 300);
            assertEquals(sortable ? 5 : 1, pie.itemAt(new Point(202, 100)).value());
        }
    }

    @Test
    void aSmallPieKeepsEverySliceLabelWithinItsHeight() throws Exception {
        BufferedImage img = new BufferedImage(250, 200, BufferedImage.TYPE_INT_ARGB);
        // Painting runs on the event thread into an image that is 70 rows taller than the
        // 130-pixel-high chart.
        SwingUtilities.invokeAndWait(() -> {
            PieChart pie = new PieChart();
            pie.setItemList(items(1, 2, 1));
            pie.setBounds(0, 0, 250, 130);
            Graphics2D g = img.createGraphics();
            pie.paintComponent(g);
            g.dispose();
        });
        // Every pixel in rows 130 to 199 must keep alpha 0, so no slice label is drawn below the
        // chart's height.
        for (int y = 130; y < 200; y++)
            for (int x = 0; x < 250; x++)
                assertEquals(0, img.getRGB(x, y) >>> 24, "painted below the chart at " + x + "," + y);
    }
}
