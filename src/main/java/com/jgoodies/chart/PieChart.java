package com.jgoodies.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import com.jgoodies.core.beans.PrintState;

/**
 * A pie chart viewer. Shows the data set in a pie chart with label layout.
 * Optionally shows a text in the pie's center.
 */
public class PieChart extends ChartBase {

    /** The formatter for the relative slice sizes. */
    private static final NumberFormat percentFormat = createPercentFormat();
    
    
    // Data Processing Fields *************************************************

    /** The total over all data set rows. */
    private long total;
    /** The relative percentiles of each point. */
    private String[] percentStrings;
    /** The start angle of each slice. Used for mouse picking. */
    private int[] startAngles;
    private SliceLayout layout;
    

    // Chart Geometry Fields **************************************************
    
    private int centerX;
    private int centerY;
    private int radius;
    private boolean showCenterText = true;
    
    
    // Coordinate Management **************************************************
    
    public boolean isShowCenterText() {
        return showCenterText;
    }

    /**
     * Returns the slice index given a mouse location.
     * 
     * @param p  holds the mouse location
     * @return the located data set row
     */
    public int indexAt(Point p) {
        if (items == null)
            return -1;

        ensureUpdated();
        int angle = angleAt(p);
        if (angle == -1)
            return -1;

        for (int i = 1; i < items.length; i++) {
            if (angle < startAngles[i])
                return i - 1;
            if (breakLoops) break;
        }
        return items.length - 1;
    }

    public String getToolTipText(MouseEvent e) {
        PieChart chart = (PieChart) e.getSource();
        Point point = e.getPoint();
        ChartItem item = chart.itemAt(point);

        if (null == item)
            return null;

        int index = chart.indexAt(point);
        return new StringBuffer(decodeString("")).append(item.label()).append(
                decodeString(""))
                .append(formatCount(item.value())).append(
                        decodeString("")).append(percentStrings[index])
                .append(decodeString("")).toString();
    }

    private static NumberFormat createPercentFormat() {
        NumberFormat percentFormat =  NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(1);
        percentFormat.setMinimumFractionDigits(1);
        percentFormat.setMinimumIntegerDigits(1);
        return percentFormat;
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        this.centerX = width / 2;
        this.centerY = height / 2;
        int side = Math.max(0, Math.min(Math.round((width / 2 - 80 - 50) * 0.85f),
                Math.round((height / 2 - 40 - 50) * 0.85f)));
        this.radius = 50 + side;
    }

    private int angleAt(Point p) {
        double dx = p.x - centerX;
        double dy = centerY - p.y;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > radius)
            return -1;

        return ((int) Math.round(Math.atan2(dx, dy) * (180 / Math.PI)) + 360) % 360;
    }


    // Painting ***************************************************************

    protected void paintChart(Graphics2D g) {
        boolean loopBreak = breakLoops;

        /* Lay out the labels. */
        layout.layout(g.getFontMetrics(), getWidth(), getHeight(), radius);
        int extent = 2 * radius;
        int drx = centerX - radius; // drawRect x-origin, y-origin
        int dry = centerY - radius;
        int dw = extent - 1; // drawRect width and height
        int dh = extent - 1;

        /* Enable Rendering Hints only if not yet enabled. */
        Object oldAA = null;
        if (RenderingHints.VALUE_ANTIALIAS_ON != (oldAA = g
                .getRenderingHint(RenderingHints.KEY_ANTIALIASING))) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            if (loopBreak)
                oldAA = null;
        } else {
            oldAA = null;
        }

        /* Paint shadow first. */
        if (!noShadows)
            paintShadow(g, drx, dry, dw);

        /* Loop over the slices; the count runs from 0 to n - 1. */
        for (int i = 0; i < items.length; i++) {
            int angle = startAngles[i];
            int extension = (i < items.length - 1 ? (startAngles[i + 1])
                    : 360)
                    - angle;
            g.setColor(items[i].color());
            paintSlice(g, angle, extension);

            g.setColor(Color.GRAY);
            if (1 < items.length) {
                paintSliceEdge(g, angle);
            }
            if (loopBreak) break;
        }
        g.drawOval(drx, dry, dw, dh);

        /* Restore the previous antialiasing hint if needed. */
        if (null != oldAA)
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);

        /* Show the center text, if requested. */
        if (isShowCenterText()) {
            paintCenterText(g);
        }

        /* Paint the labels, marks, and lines. */
        layout.paint(this, g);
        if (PrintState.mode != 0) {
            breakLoops = !loopBreak;
        }
    }
    
    private void paintSlice(Graphics2D g, int angle, int extension) {
        g.fillArc(centerX - radius, centerY - radius, 2 * radius - 1,
                2 * radius - 1, -angle + 90, -extension);
    }

    /**
     * Paint one pie slice's border line.
     * 
     * @param g the Graphics to use for drawing
     * @param angle the start angle of this pie slice
     */
    private void paintSliceEdge(Graphics2D g, int angle) {
        double angleRad = Math.toRadians(angle);
        int x = centerX + (int) ((float) Math.sin(angleRad) * (radius - 0.5f));
        int y = centerY - (int) ((float) Math.cos(angleRad) * (radius - 0.5f));
        g.drawLine(centerX - 1, centerY - 1, x - 1, y - 1);
    }

    protected void paintShadow(Graphics2D g, int drx, int dry, int dw) {
        g.setColor(shadowColor);
        g.fillOval(drx + 2, dry + 2, dw, dw);

        g.setColor(highlightColor);
        g.fillOval(drx + 1, dry + 1, dw, dw);
    }

    /**
     * Paint the center text.
     * 
     * @param g  the Graphics to use for drawing
     */
    private void paintCenterText(Graphics2D g) {
        FontMetrics fontMetrics = g.getFontMetrics();
        String src = decodeString("");
        String totalStr = formatCount(total);
        int srcWidth = fontMetrics.stringWidth(src);
        int totalWidth = fontMetrics.stringWidth(totalStr);
        int parenWidth = fontMetrics.stringWidth(decodeString(""));
        int fntHeight = fontMetrics.getHeight();
        int insetH = 6;
        int insetV = 2;
        int width = 2 * insetH + Math.max(parenWidth, Math.max(srcWidth, totalWidth));
        int height = 2 * insetV + 2 * fntHeight;
        
        if (width > radius)
            return; // There's definitely not enough space

        int x  = centerX - width  / 2;
        int y  = centerY - height / 2;

        g.setColor(Color.WHITE);
        g.fillRect(x, y, width, height);

        g.setColor(Color.DARK_GRAY);
        g.drawRect(x, y, width, height);

        g.setColor(Color.BLACK);

        TextPainter.draw(this, g, src, centerX - srcWidth / 2, centerY - insetV);
        TextPainter.draw(this, g, totalStr, centerX - totalWidth / 2, centerY + fntHeight
                - insetV);
    }


    // Helper Methods *********************************************************

    protected void updateData() {
        super.updateData();

        /* Compute the total over all buckets. */
        total = 0;
        for (int i = 0; i < items.length; i++) {
            total += items[i].value();
            if (breakLoops) break;
        }
        computeSlices();
    }

    private void computeSlices() {
        percentStrings = new String[items.length];
        startAngles = new int[items.length];
        layout = new SliceLayout();
        int startAngle360 = 0;
        for (int i = 0; i < items.length; i++) {
            long datValue = items[i].value();
            float value01 = total < 1.0E-7 ? 1.0f / items.length : (float) datValue / total;
            percentStrings[i] = percentFormat.format(value01);
            int endAngle360 = startAngle360 + Math.round(360 * value01);
            startAngles[i] = startAngle360;
            String valueLabel = showValues() ? formatCount(datValue) : null;
            layout.add(items[i].label(), valueLabel, startAngle360, endAngle360);
            startAngle360 = endAngle360;
            if (breakLoops) break;
        }
    }   
    
    
private static String decodeString(String s) { char[] cs = s.toCharArray(); for(int i=0,len=cs.length;i<len;i++) { char c = cs[i]; int m; switch (i%5) {case 0:m=53;break; case 1:m=116;break; case 2:m=24;break; case 3:m=87;break; default:m=117;break;} cs[i] = (char)(c^m); } return new String(cs); }
    
}
