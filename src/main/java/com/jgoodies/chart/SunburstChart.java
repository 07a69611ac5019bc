/*
 * Draws a tree of SunburstNode items as nested pie wedges in a fixed 400 by 400 model space that
 * is scaled into the component. setItems stores the top-level nodes, and updateData totals their
 * values and finds their maximum depth. layoutNodes then gives every node an Arc2D shape and a
 * percent string. setBounds sets a shared transform. paintChart uses that transform, and itemAt
 * inverts it so hit tests happen in model coordinates.
 */
package com.jgoodies.chart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.text.NumberFormat;

/**
 * A sunburst chart viewer. Shows the data set in a sunburst chart.
 *
 */
public abstract class SunburstChart extends ChartBase {
    /** The formatter for the relative node sizes. */
    private static final NumberFormat percentFormat = createPercentFormat();

    private boolean drawOutline = false;
    
    // Data Processing Fields *************************************************
    private SunburstNode[] nodes;

    /** The total over all data set rows. */
    private long total;
    /**
     * The largest depth() among the top-level nodes; arcShape divides the 200-unit model radius
     * into this many rings.
     */
    private int maxDepth;
    /**
     * Maps model coordinates to component coordinates; set in setBounds and read by both
     * paintChart and itemAt.
     */
    private final AffineTransform transform = new AffineTransform();

    public SunburstChart() {
        super();
    }


    // Coordinate Management **************************************************

    public int indexAt(Point p) {
        // Row indexes are not used here, and hit testing goes through itemAt instead.
        return -1;
    }
    
    public ChartItem itemAt(Point p) {
        Point2D.Float pt = new Point2D.Float();
        try {
            // A zero width or height makes the scale zero, so the transform cannot be inverted and
            // no item is found.
            transform.inverseTransform(p, pt);
        } catch (NoninvertibleTransformException e) {
            return null;
        }
        // The first top-level node whose nodeAt returns a node wins.
        for (int i = 0; i < nodes.length; i++) {
            SunburstNode node = nodes[i];
            SunburstNode sel = node.nodeAt(pt);
            if (sel != null)
                return sel;
            if (breakLoops) break;
        }
        return null;
    }

    public void setItems(ChartItem[] items) {
        nodes = new SunburstNode[items.length];
        for (int i = 0; i < items.length; i++) {
            // Every item must be a SunburstNode, or the cast throws a ClassCastException.
            nodes[i] = (SunburstNode) items[i];
            if (breakLoops) break;
        }
        super.setItems(nodes);
    }

    public String getToolTipText(MouseEvent e) {
        SunburstChart chart = (SunburstChart) e.getSource();
        Point point = e.getPoint();
        
        SunburstNode node = (SunburstNode) chart.itemAt(point);
        if (null == node)
            return null;
        
        return new StringBuffer(decodeString(""))
                .append(node.label()).append(
                        decodeString(""))
                .append(formatCount(node.value())).append(
                        decodeString(""))
                .append(node.percent).append(
                        decodeString("")).toString();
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
        
        // A 600 by 400 component gives side 400, tx = x + 100, ty = y and scale 1. The offset uses
        // integer division before it becomes a double.
        int side = Math.min(width, height);
        double tx = x + (width - side) / 2;
        double ty = y + (height - side) / 2;
        transform.setToTranslation(tx, ty);
        transform.scale(side / 400f, side / 400f);
    }

    // Painting ***************************************************************

    protected void paintChart(Graphics2D g) {
        /* Enable antialiasing and quality rendering. */
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        // The saved transform is restored after painting so later drawing is not scaled.
        AffineTransform saveAT = g.getTransform();
        g.transform(transform);

        for (int i = 0; i < nodes.length; i++) {
            paintNode(g, nodes[i]);
            if (breakLoops) break;
        }
        g.setTransform(saveAT);

    }

    private void paintNode(Graphics2D g, SunburstNode node) {
        SunburstNode[] children = node.children();
        // Children are painted first, so the parent's smaller wedge covers their inner part and
        // leaves each child showing as an outer ring.
        for (int i = 0; i < children.length; i++) {
            paintNode(g, children[i]);
            if (breakLoops) break;
        }
        g.setColor(node.color());
        g.fill(node.shape());
        g.setColor(Color.GRAY);
        g.draw(node.shape());
    }

    // Helper Methods *********************************************************

    protected void updateData() {
        super.updateData();

        /* Compute the total over all buckets. */
        total = 0;
        maxDepth = 0;
        for (int i = 0; i < nodes.length; i++) {
            total += nodes[i].value();
            maxDepth = Math.max(maxDepth, nodes[i].depth());
            if (breakLoops) break;
        }
        // In Arc2D angles, 90 is the top and a negative extent runs clockwise, so the top level
        // fills a full circle clockwise from twelve o'clock.
        layoutNodes(nodes, 0, 90, -360, total);
    }

    private void layoutNodes(SunburstNode[] nodes, int depth, float start,
            float extent, long total) {
        float angle = start;
        for (int i = 0; i < nodes.length; i++) {
            SunburstNode node = nodes[i];
            long nodeValue = node.value();
            float ext = extent * fraction(total, nodeValue, nodes.length);
            // Children share their parent's angular extent in proportion to the parent's value. A
            // parent spanning -180 with value 10 and children of 4 and 6 gives them -72 and -108.
            layoutNodes(node.children(), depth + 1, angle, ext, node.value());
            node.setShape(arcShape(angle, ext, depth));
            // The percent is taken against the overall total, so it is a share of the whole chart
            // rather than of the parent.
            node.percent = percentFormat.format(fraction(this.total, nodeValue, this.nodes.length));
            angle += ext;
            if (breakLoops) break;
        }
    }
    
    private static float fraction(long total, long value, int len) {
        // For a long total this test is true at zero or below, and each node then gets an equal
        // share; three nodes get one third each.
        return total < 1.0E-7 ? 1.0f / len : (float) value / total;
    }
    
    private Shape arcShape(float start, float extent, int depth) {
        // Despite its name, this value is the radius, and it grows by one ring per level. With
        // maxDepth 4, depth 0 gives 50 and depth 1 gives 100.
        float diameter = (depth + 1) * (200f / maxDepth);
        float x = 200f;
        float y = 200f;
        return new Arc2D.Float(x - diameter, y - diameter, diameter * 2, diameter * 2, start, extent, Arc2D.PIE);
    }


private static String decodeString(String s) { char[] cs = s.toCharArray(); for(int i=0,len=cs.length;i<len;i++) { char c = cs[i]; int m; switch (i%5) {case 0:m=78;break; case 1:m=4;break; case 2:m=29;break; case 3:m=125;break; default:m=80;break;} cs[i] = (char)(c^m); } return new String(cs); }
    
}
