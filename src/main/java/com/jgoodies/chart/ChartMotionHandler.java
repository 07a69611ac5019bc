package com.jgoodies.chart;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Shows the hand cursor over selectable chart items.
 */
class ChartMotionHandler extends MouseMotionAdapter {

    private final ChartPanel panel;

    ChartMotionHandler(ChartPanel panel) {
        this.panel = panel;
    }

    public void mouseMoved(MouseEvent e) {
        panel.updateCursor(e.getPoint());
    }
}
