package com.jgoodies.chart;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * A chart item with nested child items and the shape it has been laid out to.
 */
public class SunburstNode extends ChartItem {

    /** The formatted share of the chart total. */
    public String percent;

    private SunburstNode[] children = new SunburstNode[0];
    private Shape shape;

    public SunburstNode(Object userObject, long value, Color color, String label) {
        super(userObject, value, color, label);
    }

    public void setChildren(List children) {
        this.children = (SunburstNode[]) children.toArray(new SunburstNode[children.size()]);
    }

    public SunburstNode[] children() {
        return children;
    }

    /**
     * Returns the number of levels of this node, including itself.
     */
    public int depth() {
        int max = 0;
        for (int i = 0; i < children.length; i++) {
            max = Math.max(max, children[i].depth());
        }
        return max + 1;
    }

    /**
     * Returns this node or a descendant whose shape contains the point, or null.
     */
    public SunburstNode nodeAt(Point2D.Float p) {
        if (shape != null && shape.contains(p))
            return this;
        for (int i = 0; i < children.length; i++) {
            SunburstNode node = children[i].nodeAt(p);
            if (node != null)
                return node;
        }
        return null;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public Shape shape() {
        return shape;
    }
}
