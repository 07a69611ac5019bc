/*
 * Action listener that, when fired, asks the owning StatisticsPanel's application to select the
 * value the panel currently has selected.
 */
package com.jgoodies.statistics.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeActionListener implements ActionListener {
    
    private final StatisticsPanel owner;


    ModeActionListener(StatisticsPanel owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent e) {
        owner.getApplication().selectNode(owner.getSelectedValue());
    }

}
