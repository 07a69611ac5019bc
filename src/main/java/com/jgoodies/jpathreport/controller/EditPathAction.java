package com.jgoodies.jpathreport.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that invokes the controller's editPath() logic.
 * 
 */
class EditPathAction extends AbstractAction {

    private final PathReportController controller;

    
    EditPathAction(PathReportController controller) {
        super();
        this.controller = controller;
    }


    /**
     * Delegates to PathReportController.startEdit().
     */
    public void actionPerformed(ActionEvent e) {
        PathReportController.startEdit(controller);
    }
}
