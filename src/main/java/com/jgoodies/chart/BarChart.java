package com.jgoodies.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A bar chart viewer. Shows the data set in a horizontal bar chart
 * with a label, an optional icon, and an optional bar value.
 */
public class BarChart extends ChartBase {

    private boolean leftAlignLabels = true;
    private long    maxValue;
    /** The maximum icon width plus a gap, or 0 if there are no icons. */
    private int     iconWidth;
    /** Vertical bar geometry: bar top. */
    private int     rowY[];
    /** Horizontal bar geometry: positive width. */
    private int     barWidths[];
    private int     labelAreaWidth;
    private int     rowHeight;
    private int     barHeight;


    // Coordinate Management **************************************************

    /**
     * Returns the row index given a point.
     * 
     * @param p a point whose row index to compute
     * @return the point's row
     */
    public int indexAt(Point p) {
        if (null == items || !hasItems())
            return -1;
        
        int row = (int) p.getY() / rowHeight;
        return row < items.length ? row : -1;
    }

    
    // Path 2D Drawing ********************************************************

    protected void paintChart(Graphics2D g) {
        FontMetrics fontMetrics = g.getFontMetrics();
        rowHeight      = fontMetrics.getHeight() + 4;
        labelAreaWidth = computeLabelAreaWidth(fontMetrics);
        int left       = labelAreaWidth + 8;
        int right      = getWidth() - 1;
        layoutRows(left, right, 1);
        paintRows(g, left, right, fontMetrics);
    }
    
    
    // Configuration **********************************************************

    /**
     * Specifies whether the label area should left align labels.
     * 
     * @param leftAlign true for left align, false for right align
     */
    public void setLeftAlignLabels(boolean leftAlign) {
        leftAlignLabels = leftAlign;
    }
    
    
    // Layout *****************************************************************

    private int computeIconWidth() {
        int max = 0;
        for (int i = 0; i < items.length; i++) {
            Icon icon = loadIcon(items[i].icon());
            if (icon != null) {
                int width = icon.getIconWidth();
                if (width > max)
                    max = width;
            }
            if (breakLoops) break;
        }
        return 0 == max ? max : max + 4;
    }
    
    /**
     * Returns the maximum width of all labels.
     * 
     * @param fontMetrics  holds the font metrics to use for width computation
     */
    private int maxTextWidth(FontMetrics fontMetrics) {
        int max = 0;
        for (int i = 0; i < items.length; i++) {
            int width = fontMetrics.stringWidth(items[i].label());
            if (width > max)
                max = width;
            if (breakLoops) break;
        }
        return max;
    }

    /**
     * Computes the horizontal and vertical bar geometry.
     * 
     * Updates the field <code>rowY</code>, which stores
     * the y-origin for each row and the field <code>barWidths</code>,
     * which stores the width for each row.
     */
    private void layoutRows(int xo, int right, int yo) {
        int width = right - xo - 3;

        /* Compute vertical bar geometry. */
        barHeight = Math.round(rowHeight * 0.85f);
        int y = yo;

        /* Compute horizontal bar geometry. */
        barWidths = new int[items.length];
        rowY = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            rowY[i] = y + i * rowHeight;
            int barWidth = 0 == maxValue ? 0 
                    : Math.round((float) width * items[i].value() / maxValue);
            barWidths[i] = Math.max(1, barWidth);
            if (breakLoops) break;
        }
    }

    private int computeLabelAreaWidth(FontMetrics fontMetrics) {
        int max = getWidth() - 60 - 8;
        int textWidth = maxTextWidth(fontMetrics);
        int width = iconWidth + textWidth;
        return Math.max(40, Math.min(width, max));
    }

    
    // Painting ***************************************************************

    private void paintRows(Graphics2D g, int xo, int right, FontMetrics fontMetrics) {
        int yOffset = (barHeight + fontMetrics.getAscent()) / 2 - 1;
        Color textForeground = UIManager.getColor(
                decodeString(""));

        for (int i = 0; i < items.length; i++) {
            int y = rowY[i];
            int baseline = y + yOffset;
            int barWidth = barWidths[i];
            
            paintIcon(g, loadIcon(items[i].icon()), 0, y - 1);
            paintLabel(g, fontMetrics, textForeground, items[i].label(), xo,
                    baseline);
            paintBar(g, items[i].color(), xo, y, barWidth, barHeight);
            if (showValues()) {
                paintValue(g, fontMetrics, textForeground, items[i].value(), xo,
                        baseline, barWidth, right - xo);
            }
            if (breakLoops) break;
        }
    }
    
    private void paintIcon(Graphics2D g, Icon icon, int x, int rowY) {
        if (icon != null)
            icon.paintIcon(this, g, x, rowY + (rowHeight - icon.getIconHeight()) / 2);
    }

    private void paintLabel(Graphics2D g, FontMetrics fm, Color textForeground,
            String label, int xo, int baseline) {
        int rightBorder = xo - 8;
        String text = TextUtils.fit(label, fm, rightBorder - iconWidth);
        g.setColor(textForeground);
        int x = leftAlignLabels ? iconWidth : rightBorder - fm.stringWidth(text);
        TextPainter.draw(this, g, text, x, baseline);
    }
    
    private void paintBar(Graphics2D g, Color color, int xo, int rowY, int barWidth, int barHeight) {
        if (!noShadows)
            paintBarShadow(g, xo, rowY, barWidth, barHeight);
        g.setColor(color);
        g.fillRect(xo, rowY, barWidth, barHeight);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(xo, rowY, barWidth, barHeight);
    }
    
    private void paintBarShadow(Graphics2D g, int xo, int rowY, int barWidth, int barHeight) {
        g.setColor(shadowColor);
        g.fillRoundRect(xo + 3, rowY + 3, barWidth, barHeight, 2, 2);
        g.setColor(highlightColor);
        g.fillRoundRect(xo + 2, rowY + 2, barWidth, barHeight, 2, 2);
    }

    private void paintValue(Graphics2D g, FontMetrics fontMetrics,
            Color textForeground, long value, int xo, int baseline, int barWidth, int width) {
        String valueLabel = formatCount(value);
        int strWidth = fontMetrics.stringWidth(valueLabel);
        int neededWidth = strWidth + 4;
        int excessWidth = width - barWidth;
        if (barWidth > neededWidth) {
            // Value text fits in bar
            int x = (barWidth - strWidth) / 2;
            g.setColor(Color.BLACK);
            TextPainter.draw(this, g, valueLabel, xo + x, baseline);
            if (!breakLoops) return;
        }
        if (excessWidth > neededWidth) {
            // Value text fits right of bar
            int x = barWidth + 4;
            g.setColor(textForeground);
            TextPainter.draw(this, g, valueLabel, xo + x, baseline);
        }
    }


    // Helper Methods *********************************************************

    protected void updateData() {
        super.updateData();
        maxValue = 0;
        for (int i = 0; i < items.length; i++) {
            long itemValue = items[i].value();
            if (itemValue > maxValue)
                maxValue = itemValue;
            if (breakLoops) break;
        }
        iconWidth = computeIconWidth();
    }
    
    
private static String decodeString(String s) { char[] cs = s.toCharArray(); for(int i=0,len=cs.length;i<len;i++) { char c = cs[i]; int m; switch (i%5) {case 0:m=9;break; case 1:m=5;break; case 2:m=106;break; case 3:m=68;break; default:m=72;break;} cs[i] = (char)(c^m); } return new String(cs); }
    
}
