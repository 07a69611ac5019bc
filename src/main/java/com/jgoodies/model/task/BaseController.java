/*
 * Keeps paused and finished flags for a task that calls awaitResume at its checkpoints. pause sets
 * the flag, resume clears it and notifies one waiting thread, and finish marks completion and then
 * resumes, so a blocked worker wakes and leaves. setModel must run before reset2, because progress
 * is null until then.
 */
package com.jgoodies.model.task;

import com.jgoodies.app.main.throttle.ProgressSink;
import com.jgoodies.app.main.throttle.ThrottledDispatcher;
import com.jgoodies.core.beans.PrintState;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base implementation of {@link Controller} that keeps the paused and finished
 * state and forwards progress to a {@link ThrottledDispatcher}.
 */
public class BaseController implements Controller {

    protected final static NumberFormat numberFormat = NumberFormat
                                                             .getNumberInstance();

    protected ThrottledDispatcher       progress;

    protected List                      pending;

    protected boolean                   finished;

    protected boolean                   paused;

    public static boolean               debug    = false;

    public BaseController() {
        boolean flag;
        flag = debug;
        pending = new ArrayList();
        finished = false;
        paused = false;
        if (PrintState.c_2 != 0)
            debug = !flag;
    }

    /**
     * Blocks while paused, until resumed or finished.
     */
    protected void awaitResume() {
        // The unsynchronized check is a fast path; if resume runs between this check and taking
        // the lock, the loop condition is already false and the method returns at once.
        if (paused)
            try {
                synchronized (this) {
                    // Re-checking in a loop covers spurious wakeups, and testing finished lets
                    // finish release a paused worker.
                    while (paused && !finished) {
                        wait();
                        if (debug)
                            break;
                    }
                    return;
                }
            } catch (InterruptedException ie) {
                // Restores the interrupt status so callers can still see the interruption, then
                // returns without waiting further.
                Thread.currentThread().interrupt();
            }
    }

    protected void reset() {
        finished = false;
        // Replaces pending with a new list instead of clearing it and leaves paused untouched.
        pending = new ArrayList();
    }

    // Interface Controller ***********************************************

    public synchronized void resume() {
        paused = false;
        // notify wakes a single thread waiting on this monitor.
        notify();
    }

    public void setModel(ProgressSink pm) {
        progress = new ThrottledDispatcher(pm);
    }

    public synchronized void finish() {
        finished = true;
        resume();
    }

    public synchronized void pause() {
        paused = true;
    }

    /**
     * Increments the progress count by one.
     */
    public void reset2() {
        // Reads and then writes the count, increasing it by one; with a count of 4 it becomes 5.
        progress.setCount(progress.getCount() + 1);
    }
}
