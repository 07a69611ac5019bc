package com.jgoodies.chart;

import java.awt.Color;

/**
 * One row of chart data: a user object, its value, a color and a label.
 * The user object also serves as the icon source; items without
 * a user object cannot be selected.
 */
public class ChartItem {

    private final Object userObject;
    private final long value;
    private Color color;
    private final String label;

    public ChartItem(Object userObject, long value, Color color, String label) {
        this.userObject = userObject;
        this.value = value;
        this.color = color;
        this.label = label;
    }

    public long value() {
        return value;
    }

    public String label() {
        return label;
    }

    public Color color() {
        return color;
    }

    void setColor(Color color) {
        this.color = color;
    }

    public Object icon() {
        return userObject;
    }

    public Object getValue() {
        return userObject;
    }
}
