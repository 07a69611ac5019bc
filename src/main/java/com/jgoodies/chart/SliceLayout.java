/*
 * Lays out pie slice labels in two steps: add records each label at its slice's middle angle, and
 * layout, which must run before paint, computes each label's rim mark, text anchor and line count,
 * then stacks the right and left sides apart. Angles count clockwise from the top, so 90 maps to
 * the pie's right edge. paint draws a gray line and a 3x3 square from each mark to its text.
 */
package com.jgoodies.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the labels of the pie slices left and right of the pie,
 * avoids overlaps, keeps them within the chart's height, and paints
 * the labels, the marks on the slices and the lines between them.
 */
final class SliceLayout {

    private static final int GAP = 16;

    private final List labels = new ArrayList();
    private int lineHeight;

    void add(String label, String valueLabel, int startAngle, int endAngle) {
        // Start 0 and end 90 give a middle angle of 45.0.
        labels.add(new Label(label, valueLabel, (startAngle + endAngle) / 2.0));
    }

    void layout(FontMetrics fm, int width, int height, int radius) {
        int cx = width / 2;
        int cy = height / 2;
        lineHeight = fm.getHeight();
        for (int i = 0; i < labels.size(); i++) {
            Label l = (Label) labels.get(i);
            double rad = Math.toRadians(l.angle);
            double sin = Math.sin(rad);
            double cos = Math.cos(rad);
            l.markX = cx + (int) Math.round(sin * radius);
            l.markY = cy - (int) Math.round(cos * radius);
            // Angles below 180 lie on the right half; exactly 180 goes left.
            l.right = l.angle < 180;
            l.x = l.right ? cx + radius + GAP : cx - radius - GAP;
            // y is the label block's vertical center, placed on a circle GAP pixels outside the
            // rim.
            l.y = cy - (int) Math.round(cos * (radius + GAP));
            l.lines = l.valueLabel == null ? 1 : 2;
            l.width = Math.max(fm.stringWidth(l.label),
                    l.valueLabel == null ? 0 : fm.stringWidth(l.valueLabel));
        }
        // Right side: angles ascend from top to bottom.
        List side = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {
            Label l = (Label) labels.get(i);
            if (l.right)
                side.add(l);
        }
        // stack expects top-to-bottom order, which holds only if add was called in ascending angle
        // order.
        stack(side, height);
        // Left side: angles descend from top to bottom.
        side.clear();
        for (int i = labels.size() - 1; i >= 0; i--) {
            Label l = (Label) labels.get(i);
            if (!l.right)
                side.add(l);
        }
        stack(side, height);
    }

    /**
     * Moves the labels of one side, ordered from top to bottom, apart
     * and into the chart's height.
     */
    private void stack(List side, int height) {
        int minTop = 0;
        for (int i = 0; i < side.size(); i++) {
            Label l = (Label) side.get(i);
            // First pass pushes each label down below the previous one; with lineHeight 10, two
            // one-line labels centered at 5 end at 5 and 15.
            int top = Math.max(minTop, l.y - l.lines * lineHeight / 2);
            l.y = top + l.lines * lineHeight / 2;
            minTop = top + l.lines * lineHeight;
        }
        int maxBottom = height;
        for (int i = side.size() - 1; i >= 0; i--) {
            Label l = (Label) side.get(i);
            // Second pass pushes labels up to end within height; with height 12 the same pair ends
            // at -3 and 7, so this pass wins when a side lacks room.
            int top = Math.min(maxBottom - l.lines * lineHeight, l.y - l.lines * lineHeight / 2);
            l.y = top + l.lines * lineHeight / 2;
            maxBottom = top;
        }
    }

    void paint(ChartBase chart, Graphics2D g) {
        FontMetrics fm = g.getFontMetrics();
        for (int i = 0; i < labels.size(); i++) {
            Label l = (Label) labels.get(i);
            g.setColor(Color.GRAY);
            int lineEnd = l.right ? l.x - 2 : l.x + 2;
            g.drawLine(l.markX, l.markY, lineEnd, l.y);
            g.fillRect(l.markX - 1, l.markY - 1, 3, 3);
            g.setColor(Color.BLACK);
            // Left-side labels end at x, so the text starts one widest-line width to its left.
            int textX = l.right ? l.x : l.x - l.width;
            int baseline = l.y - l.lines * lineHeight / 2 + fm.getAscent();
            TextPainter.draw(chart, g, l.label, textX, baseline);
            if (l.valueLabel != null)
                TextPainter.draw(chart, g, l.valueLabel, textX, baseline + lineHeight);
        }
    }

    private static final class Label {
        final String label;
        final String valueLabel;
        final double angle;
        boolean right;
        int markX, markY, x, y, lines, width;

        Label(String label, String valueLabel, double angle) {
            this.label = label;
            this.valueLabel = valueLabel;
            this.angle = angle;
        }
    }
}
