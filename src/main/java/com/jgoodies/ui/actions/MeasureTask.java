/*
 * Computes the model's current measure with doInBackground, then in done updates the tree. With
 * sort mode OPTION_1, done re-fires the selection and re-sorts only while pendingChanges is
 * non-zero; with any other sort mode it always re-sorts. Finally a fresh renderer is installed so
 * cells show the new values. MainFrame.computeMeasures creates and starts it.
 */
package com.jgoodies.ui.actions;

import com.jgoodies.swing.util.BackgroundWorker;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.prefs.settings.SortMode;
import com.jgoodies.prefs.settings.TreeSettings;

/**
 * Computes all missing measures in a background thread. 
 * Then updates the tree's rendering.
 *
 */
class MeasureTask extends BackgroundWorker {

    private final MainFrame frame;
    
    MeasureTask(MainFrame frame) {
        super();
        this.frame = frame;
    }
    
    public Object doInBackground() {
        AbstractTreeModel model = frame.getModel();
        model.ensureMeasureIsComputed(model.getMeasure());
        return null;
    }
    
    public void done() {
        TreeSettings presentation = MainFrame.presentationOf(frame);
        // With OPTION_1 the sort order does not depend on the new values unless changes are
        // pending, so a selection re-fire is enough; with any other mode refreshTree re-sorts.
        if (presentation.getSortMode() == SortMode.OPTION_1) {
            frame.getModel().fireSelectionChange();
            if (MainFrame.pendingChanges !=0 ) {
                frame.refreshTree();
            }
        } else {
            frame.refreshTree();
        }
        NodeTree tree = frame.getDetailPanel().getTree();
        tree.installRenderer();
    }

    
}
