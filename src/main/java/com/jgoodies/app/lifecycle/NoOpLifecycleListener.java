package com.jgoodies.app.lifecycle;

/**
 * A no-op implementation of the LifecycleListener interface.
 *
 */
public class NoOpLifecycleListener implements LifecycleListener {

    /**
     * Does nothing.
     * 
     * @param event   describes the observed lifecycle event 
     */
    public void onStartup(LifecycleEvent event) {
        // Do nothing
    }

    public void onShutdown(LifecycleEvent event) {
        // Do nothing
    }

    public void onCleanup(LifecycleEvent event) {
        // Do nothing
    }

}
