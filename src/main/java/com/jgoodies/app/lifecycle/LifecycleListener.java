package com.jgoodies.app.lifecycle;

import java.util.EventListener;

/**
 * The lifecycle listener that is notified about the various lifecycle events.
 * Listeners are notified in the order in which they have been added to the
 * <code>AppContext</code>.<p>
 *
 * To register a listener call 
 * {@link AppContext#addListener(LifecycleListener)}.<p>
 *
 */
public interface LifecycleListener extends EventListener {
 
    /**
     * Notifies the application about the application's start up.
     * 
     * @param event the lifecycle event that describes the event occurence
     * @see LifecycleEvent#STARTUP
     */
    void onStartup(LifecycleEvent event);

    /**
     * Notifies the application about the application's shutdown phase.
     * 
     * @param event the lifecycle event that describes the event occurence
     * @see LifecycleEvent#SHUTDOWN
     */
    void onShutdown(LifecycleEvent event);    
    
    /**
     * Notifies the application to clean up resources.
     * 
     * @param event the lifecycle event that describes the event occurence
     * @see LifecycleEvent#CLEANUP
     */
    void onCleanup(LifecycleEvent event);
 
}
