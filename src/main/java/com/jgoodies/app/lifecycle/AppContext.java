package com.jgoodies.app.lifecycle;

import com.jgoodies.swing.util.EnvironmentInfo;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * Maintains references to application-specific global objects, provides
 * access to the environmental and the configuration object, maintains 
 * the lifecycle event listeners, provides a method to exit the application
 * and offers access to the user preferences.
 *
 */
public final class AppContext {
    
    // Shared Instance Data ***************************************************
    
    /** The application's environmental configuration. */
    private static AppEnvironment environment;
    
    /** The application's configuration. */
    private static AppConfig config;
    
    /** The application's main frame. */
    private static JFrame frame;
    
    /**
     * Contains the LifecycleListeners. It's used to notify the listeners
     * about lifecycle events such as start up, shut down and clean up.
     * 
     * @see LifecycleListener
     * @see LifecycleEvent#STARTUP
     * @see LifecycleEvent#SHUTDOWN
     * @see LifecycleEvent#CLEANUP
     */
    private static List listeners = new LinkedList();
    
    // Initialization **********************************************************
    
    private static WindowListener windowListener;  

    /**
     * Shared state flag, read by the AppLauncher.
     */
    public static boolean stateFlag;

    // Application's Environment and Configuration *****************************
    
    /**
     * Returns the application's environmental data.
     * 
     * @return the application's environmental data
     */
    public static AppEnvironment getEnvironment() {
        return environment;
    }
    
    /**
     * Sets the application's environmental data.
     * 
     * @param environment   the environment to store
     */
    public static void setEnvironment(AppEnvironment environment) {
        AppContext.environment = environment;
    }

    /**
     * Returns the application's configuration.
     * 
     * @return the application's configuration
     */
    public static AppConfig getConfig() {
        return config;
    }

    /**
     * Sets the application's configuration object.
     * 
     * @param config   the configuration to store
     */
    public static void setConfig(AppConfig config) {
        AppContext.config = config;
    }
    

    // Main Frame *************************************************************
    
    /**
     * Returns the application's main frame.
     * 
     * @return the application's main frame
     */
    public static JFrame getFrame() {
        return frame;
    }

    /**
     * Sets the application's main frame.
     * 
     * @param frame   the application's main frame
     */
    public static void setFrame(JFrame frame) {
        AppContext.frame = frame;
    }
    
    // User Preferences *******************************************************
    
    /**
     * Returns the preferences node below the user's preferences root
     * that is named by the application environment's node name.
     * 
     * @return this application's user preferences node
     */
    public static Preferences getUserPreferences() {
        return Preferences.userRoot().node(getConfig().getNodeName());
    }
     
    // Running and Closing the Application ************************************
    
    /**
     * Fires the SHUTDOWN event, disposes any application frame and dialog,
     * fires the CLEANUP event and optionally exits the application.
     */
    public static void exitApplication() {
    	fireShutdown();
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            Frame frame = frames[i];
            if (frame instanceof JFrame) {
                Window[] ownedWindows = ((JFrame) frame).getOwnedWindows();
                for (int j = 0; j < ownedWindows.length; j++) {
                    ownedWindows[j].dispose();
                }
            }
            frame.dispose();
        }
        fireCleanup();     
        if (EnvironmentInfo.hasPropertyMismatch()) {
            System.exit(0);
        }
    }
    
    // Lifecycle Event Handling ***********************************************
    
    /**
     * Registers the given LifecycleListener to be notified 
     * about lifecycle events.
     * 
     * @param listener   the listener to register
     * @throws NullPointerException   if the given listener is <code>null</code>.
     */
    public static void addListener(LifecycleListener listener) {
        if (listener == null) {
            throw new NullPointerException(decode(""));
        }
        listeners.add(listener);
    }
    
    /**
     * Fires a STARTUP <code>LifecycleEvent</code> to all registered 
     * <code>LifecycleListener</code>s.
     */
    public static void fireStartup() {
        LifecycleEvent event = new LifecycleEvent(LifecycleEvent.STARTUP);
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            LifecycleListener observer = (LifecycleListener) i.next();
            observer.onStartup(event);
        }
    }
    
    /**
     * Fires a SHUTDOWN <code>LifecycleEvent</code> to all registered 
     * <code>LifecycleListener</code>s.
     */
    public static void fireShutdown() {
        LifecycleEvent event = new LifecycleEvent(LifecycleEvent.SHUTDOWN);
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            LifecycleListener observer = (LifecycleListener) i.next();
            observer.onShutdown(event);
        }
    }
    
    /**
     * Fires a CLEANUP <code>LifecycleEvent</code> to all registered 
     * <code>LifecycleListener</code>s.
     */
    public static void fireCleanup() {
        LifecycleEvent event = new LifecycleEvent(LifecycleEvent.CLEANUP);
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            LifecycleListener observer = (LifecycleListener) i.next();
            observer.onCleanup(event);
        }
    }    
    

    // Misc Helper ************************************************************
    
    /**
     * Returns a single shared window listener that exits the application
     * when a window is closing.
     * 
     * @return a single shared window listener that exits the application
     */
    public static WindowListener getWindowListener() {
        if (windowListener == null) {
            windowListener = new WindowCloseAdapter();
        }
        return windowListener;
    }

	  private static String decode(final String s) {
	    char[] chars = s.toCharArray();
	    for (int i = 0, size = chars.length; i < size; i++) {
	        int index = i;
	        switch (index % 5) {
	        case 0:
	            index = 65;
	            break;
	        case 1:
	            index = 31;
	            break;
	        case 2:
	            index = 83;
	            break;
	        case 3:
	            index = 26;
	            break;
	        default:
	            index = 4;
	            break;
	        }
	        chars[i] = (char) (chars[i] ^ index);
	    }
	    return new String(chars);
	}


}
