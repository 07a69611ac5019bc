package com.jgoodies.statistics.view;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.jgoodies.chart.ChartPanel;
import com.jgoodies.usagestats.UsageNode;

/**
 * A listener on chart changes that selects the auto-dived
 * node of the chart's selected item in the application.
 */
class AutoDividedNodeListener implements ChangeListener {
    
    private final AbstractTableTab owner;


    AutoDividedNodeListener(AbstractTableTab owner) {
        this.owner = owner;
    }


    public void stateChanged(ChangeEvent e) {
        ChartPanel chartPanel = (ChartPanel) e.getSource();
        UsageNode node = (UsageNode) chartPanel.getSelectedItem().getValue();
        if (null == node) 
            return;
        owner.getApplication().selectNode(
            owner.getDocument().getAutoDivedNode(node));
    }

}
