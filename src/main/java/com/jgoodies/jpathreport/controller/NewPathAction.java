package com.jgoodies.jpathreport.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that invokes the controller's newPath() logic.
 *
 */
class NewPathAction extends AbstractAction {

    private final PathReportController controller;

    NewPathAction(PathReportController controller) {
        super();
        this.controller = controller;
    }


    /**
     * Delegates to PathReportController.startNewPath().
     */
    public void actionPerformed(ActionEvent e) {
        PathReportController.startNewPath(controller);
    }
}
