/*
 * Opens one RootNode fixed at construction when fired: it finds the controller through the
 * application frame, which must be a PathViewer whose controller is a PathReportController, then
 * passes the node to openPath.
 */
package com.jgoodies.jpathreport.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.sidebar.PathViewer;

/**
 * An action that opens a specified path.
 *
 */
class OpenPathAction extends AbstractAction {

    private final RootNode path;

    OpenPathAction(RootNode path) {
        super();
        this.path = path;
    }


    /**
     * Delegates to the PathReportController.
     */
    public void actionPerformed(ActionEvent e) {
        PathViewer viewer = (PathViewer) com.jgoodies.app.lifecycle.AppContext.getFrame();
        PathReportController controller = (PathReportController) viewer.getController();
        controller.openPath(path);
    }
}
