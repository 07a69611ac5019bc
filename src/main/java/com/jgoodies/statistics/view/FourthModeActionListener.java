package com.jgoodies.statistics.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener on the fourth mode button that selects
 * the panel's selected node in the application.
 */
class FourthModeActionListener implements ActionListener {
    
    private final StatisticsPanel owner;


    FourthModeActionListener(StatisticsPanel owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent e) {
        owner.getApplication().selectNode(owner.getSelectedValue());
    }

}
