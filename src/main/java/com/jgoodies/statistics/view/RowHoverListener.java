/*
 * Mouse-motion listener that shows a hand cursor over table rows whose node has children, the same
 * rows RowClickListener acts on, and the default cursor elsewhere.
 */
package com.jgoodies.statistics.view;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

import com.jgoodies.usagestats.UsageNode;

class RowHoverListener extends MouseMotionAdapter {
    
    private final AbstractTableTab owner;

    
    RowHoverListener(AbstractTableTab owner) {
        this.owner = owner;
    }

    
    public void mouseMoved(MouseEvent e) {
        JTable table = (JTable) e.getSource();
        int rowIndex = table.rowAtPoint(e.getPoint());
        // The node is read from column 0 of the model, as in RowClickListener.
        UsageNode node = (UsageNode) table.getModel().getValueAt(rowIndex, 0);
        int cursorType = node.hasChildren() 
            ? Cursor.HAND_CURSOR
            : Cursor.DEFAULT_CURSOR;
        table.setCursor(Cursor.getPredefinedCursor(cursorType));
    }
}
