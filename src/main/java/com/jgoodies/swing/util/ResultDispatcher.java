package com.jgoodies.swing.util;

import javax.swing.SwingUtilities;

/**
 * Wraps the <code>doInBackground</code> method execution result 
 * and dispatches it on the EDT.
 *
 */

class ResultDispatcher implements Runnable {

    /**
     * The worker whose task is run.
     */
    private final BackgroundWorker worker;

    /**
     * Invoked on the EDT after the work has been done.
     */
    private final Runnable callback;


    ResultDispatcher(BackgroundWorker workerIn, Runnable doneCallbackIn) {
        worker = workerIn;
        callback = doneCallbackIn;
    }

    public void run() {
        try {
            // Set the result on the base worker class.
            Object result = worker.doInBackground();
            BackgroundWorker.applyResult(worker, result);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            BackgroundWorker.getHolder(worker).clearThread();
        }

        SwingUtilities.invokeLater(callback);
    }
    
}
