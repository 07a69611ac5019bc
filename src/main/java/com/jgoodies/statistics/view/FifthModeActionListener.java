package com.jgoodies.statistics.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener on the fourth mode button that selects
 * the panel's selected node in the application.
 */
class FifthModeActionListener implements ActionListener {
    
    private final StatisticsPanel owner;


    FifthModeActionListener(StatisticsPanel owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent e) {
        owner.getApplication().selectNode(owner.getSelectedValue());
    }

}
