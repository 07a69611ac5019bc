package com.jgoodies.chart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selects the clicked chart item, if selectable, and notifies the panel's listeners.
 */
class ChartMouseHandler extends MouseAdapter {

    private final ChartPanel panel;

    ChartMouseHandler(ChartPanel panel) {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent e) {
        ChartItem item = panel.getChart().itemAt(e.getPoint());
        if (!panel.isSelectable(item))
            return;
        panel.setSelectedItem(item);
        panel.fireStateChanged();
    }
}
