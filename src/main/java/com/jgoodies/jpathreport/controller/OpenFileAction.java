package com.jgoodies.jpathreport.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that invokes the controller's file open logic.
 *
 */
class OpenFileAction extends AbstractAction {

    private final PathReportController controller;


    OpenFileAction(PathReportController controller) {
        super();
        this.controller = controller;
    }


    /**
     * Invokes the controller's <code>openFile</code> implementation.
     */
    public void actionPerformed(ActionEvent e) {
        controller.openFile();
    }
}
