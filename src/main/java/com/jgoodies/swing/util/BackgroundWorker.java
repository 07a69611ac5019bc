package com.jgoodies.swing.util;

/**
 * This worker is intended to be used to run off long time methods
 * on a background thread. 
 *
 */
public abstract class BackgroundWorker  {

    /**
     * Holds the background thread until the work has been done.
     */
    private ThreadHolder holder;
    private Object result;


    // Instance Creation **********************************************


    public BackgroundWorker() {
        WorkerBody body = new WorkerBody(this);
        ResultDispatcher dispatcher = new ResultDispatcher(this, body);
        Thread thread = new Thread(dispatcher);
        holder = new ThreadHolder(thread);
    }


    // Abstract Behavior **********************************************

    /**
     * Runs off the long time method. Will be invoked on the
     * started background task!
     *
     * @return the result of the work
     */
    public abstract Object doInBackground();


    /**
     * This callback is invoked from inside the event dispatching thread
     * when <code>doInBackground</code> finished. This callback should 
     * call <code>get</code> to gain access to the result that usually is 
     * used to update the user interface.
     */
    public void done() {
    }


    // Behavior *******************************************************

    public final Object get() {
        while (true) {
            Thread thread = holder.getThread();
            if (thread == null) {
                return getResult();
            }

            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restore the interrupt flag.
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }


    protected final synchronized Object getResult() {
        // The result is a private variable, so we must synchronize.
        return result;
    }


    private synchronized void setResult(Object result) {
        // The result is a private variable, so we must synchronize.
        this.result = result;
    }


    public final void execute() {
        Thread thread = holder.getThread();
        if (thread != null) {
            thread.start();
        }

    }


    // Package access for the ResultDispatcher.
    static void applyResult(BackgroundWorker worker, Object result) {
        worker.setResult(result);
    }


    static ThreadHolder getHolder(BackgroundWorker worker) {
        return worker.holder;
    }

}
