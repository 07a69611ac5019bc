/*
 * Renders the first column of the chart tab's table: the inherited aligned renderer draws the
 * cell, then the row's usage node adds its icon.
 */
package com.jgoodies.statistics.view;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import com.jgoodies.usagestats.UsageNode;

class MeasureCellRenderer extends com.jgoodies.f.ui.AlignedCellRenderer {
    private final AbstractTableTab tab;

    MeasureCellRenderer(AbstractTableTab tab) {
        super();
        this.tab = tab;
    }

    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        // Passes false for hasFocus whatever the table reports, and assumes the superclass returns
        // a JLabel.
        JLabel result = (JLabel) super.getTableCellRendererComponent(table,
                value, isSelected, false, row, column);
        // Values in this column must be UsageNodes, otherwise the cast throws ClassCastException.
        result.setIcon(((UsageNode) value).getIcon(false));
        return result;
    }
}
