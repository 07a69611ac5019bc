/*
 * Mouse listener for a statistics table that moves the application's selection into the clicked
 * row's node. It only does so when that node has children, so clicking a leaf row does nothing.
 */
package com.jgoodies.statistics.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import com.jgoodies.usagestats.UsageNode;

class RowClickListener extends MouseAdapter {
    
    private final AbstractTableTab owner;


    RowClickListener(AbstractTableTab owner) {
        this.owner = owner;
    }


    public void mouseClicked(MouseEvent e) {
        JTable table = (JTable) e.getSource();
        int rowIndex = table.rowAtPoint(e.getPoint());
        // Column 0 of the table model holds the row's UsageNode.
        UsageNode node = (UsageNode) table.getModel().getValueAt(rowIndex, 0);
        if (!node.hasChildren())
            return;
        owner.getApplication().selectNode(node);
    }

}
