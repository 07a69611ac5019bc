package com.jgoodies.swing.util;

/**
 * The WorkerBody is run on the event dispatch thread after
 * the work has been done. It invokes the worker's done method.
 *
 */
class WorkerBody implements Runnable {

    private final BackgroundWorker   worker;

    WorkerBody(BackgroundWorker workerIn) {
        worker = workerIn;
    }


    // Implementing the Runnable Interface ****************************

    public void run() {
        worker.done();
    }

}
