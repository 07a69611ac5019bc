package com.jgoodies.model.task;

import com.jgoodies.swing.util.BackgroundWorker;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.app.main.AppController;
import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.core.beans.PrintState;

/**
 * Task that resets the view, runs the garbage collector and recomputes
 * the measures if the model was modified.
 */
public final class GarbageCollectCommand extends BackgroundWorker {

    private final AppController  context;

    public GarbageCollectCommand(AppController context) {
        this.context = context;
    }

    public Object doInBackground() {
        boolean flag;
        Boolean fitted;
        boolean refit;
        flag = BaseController.debug;
        getFrame().resetView();

        refit = context.analyzeCurrentPath();

        // Reclaim as much as possible
        System.gc();

        // Recompute the measures of a modified model
        if (refit) {
            getModel().resetComputedMeasures();
            getModel().ensureMeasureIsComputed(
                    getModel().getMeasure());
        }

        fitted = new Boolean(refit);
        if (flag)
            PrintState.c_2++;
        return fitted;
    }

    public void done() {
        boolean autoFit;
        autoFit = Boolean.TRUE.equals(get());
        getFrame().setAutoFit(autoFit);
    }

    // Derived stuff ******************************************************

    private MainFrame getFrame() {
        return context.getFrame();
    }

    private AbstractTreeModel getModel() {
        return getFrame().getModel();
    }

}
