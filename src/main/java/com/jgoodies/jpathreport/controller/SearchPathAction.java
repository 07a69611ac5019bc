package com.jgoodies.jpathreport.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that invokes the controller's searchPath() logic.
 *
 */
class SearchPathAction extends AbstractAction {

    private final PathReportController controller;

    SearchPathAction(PathReportController controller) {
        super();
        this.controller = controller;
    }


    /**
     * Delegates to PathReportController.startSearch().
     */
    public void actionPerformed(ActionEvent e) {
        PathReportController.startSearch(controller);
    }
}
