/*
 * Mode-button listener, attached by createFirstModeButton, that asks the application to select the
 * panel's currently selected node when clicked.
 */
package com.jgoodies.statistics.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstModeActionListener implements ActionListener {
    
    private final StatisticsPanel owner;


    FirstModeActionListener(StatisticsPanel owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent e) {
        owner.getApplication().selectNode(owner.getSelectedValue());
    }
}
