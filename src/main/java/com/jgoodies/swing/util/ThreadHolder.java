package com.jgoodies.swing.util;

/**
 * This small package private class holds a thread and allows
 * safe clearing of it. 
 *
 */
class ThreadHolder {

    private Thread thread;

    ThreadHolder(Thread th) {
        thread = th;
    }


    synchronized Thread getThread() {
        return thread;
    }


    synchronized void clearThread() {
        thread = null;
    }

}
