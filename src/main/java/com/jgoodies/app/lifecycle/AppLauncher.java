/*
 * AppLauncher drives application start-up through a template method: start stores the
 * configuration and environment, then initialize runs a fixed sequence that mixes framework steps
 * with the abstract hooks configure, createUi, startServices, onStarted and onFinished that
 * subclasses supply. Any Throwable from that sequence is logged and routed to shutdown, and the
 * splash screen is finished in every case. The stored config and environment are also published to
 * the static AppContext, so code outside the launcher can read them. ensureParentDirectory and
 * resolvePath turn token paths into files and create missing directories.
 */
package com.jgoodies.app.lifecycle;

import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.macos.MacIntegration;
import com.jgoodies.a.g.SplashManager;
import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.core.beans.PrintState;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An abstract base class for different application launchers. 
 *
 */
public abstract class AppLauncher {
    // Instance Methods *******************************************************
    
    /**
     * Returns the application's configuration data.
     * 
     * @return the application's configuration
     */
    protected final AppConfig getConfig() {
        // Null until start has run, because only start assigns this field.
        return config;
    }

    /**
     * Returns the application's environment data.
     * 
     * @return the application's environment data.
     */
    protected final AppEnvironment getEnvironment() {
        return environment;
    }
    
    /**
     * Stores the configuration and environment and initializes the
     * application. If initialization fails, the cause is logged
     * and {@link #shutdown()} is called.
     */
    public void start(AppConfig config,
            AppEnvironment environment) {
        // Config and environment must be stored before initialize, which reads both fields
        // directly.
        try {
            SplashManager.resetTimer();
            this.config = config;
            this.environment = environment;
            this.logger = Logger.getLogger(decode(""));
            initialize();
        } catch (Throwable cause) {
            logger.log(Level.SEVERE, decode(""), cause);
            shutdown();
        } finally {
            // Runs on success and on failure, so a splash left open by a failing step is still
            // closed.
            SplashManager.finishIfRunning();
        }
    }

    /**
     * Exits the JVM with status 0 only when EnvironmentInfo.hasPropertyMismatch returns true;
     * otherwise it just returns after finishing the splash.
     */
    protected void shutdown() {
        SplashManager.finishIfRunning();
        if (EnvironmentInfo.hasPropertyMismatch()) {
            System.exit(0);
        }
    }

    
    // Initialization *********************************************************
    
    protected void initialize() {
	    // The flag is read once, before any hook runs, so changes made during initialization do
	    // not affect the final check.
	    boolean flag = AppContext.stateFlag;
	    MacIntegration.setProperty(config.getNodeName());
	    applySystemProperties();
	    // AppContext is filled only after configure returns, so configure sees its earlier values
	    // while createUi and the later hooks see this launcher's config and environment.
	    configure();
	    AppContext.setEnvironment(environment);
	    AppContext.setConfig(config);
	    // The resource bundle is loaded before createUi and the actions bundle after it, so the UI
	    // is built with resources available.
	    ResourceManager.loadBundle(environment.getResourceBundleName());
	    createUi();
	    SplashManager.startSplash();
	    ActionRegistry.loadBundle(environment.getActionsBundleName());
	    startServices();
	    SplashManager.reportText(decode(""));
	    onStarted();
	    onFinished();
	    if (flag) {
	        PrintState.counter++;
	    }
	}


    /**
     * Configures the application.
     */
    protected abstract void configure();

    /**
     * Creates and opens the user interface.
     */
    protected abstract void createUi();

    /**
     * Starts services.
     */
    protected abstract void startServices();

    /**
     * Called after the services have been started. 
     */
    protected abstract void onStarted();

    /**
     * Called after the UI has been opened and the services have been started. 
     */
    protected abstract void onFinished();

    /**
     * Each property is set only when its decoded key is non-empty, and its value comes from the
     * matching AppConfig getter.
     */
    private void applySystemProperties() {
        if (decode("").length() > 0) System.setProperty(
                decode(""), config.getProductName());
        if (decode("").length() > 0) System.setProperty(
                decode(""),   config.getEdition());
        if (decode("").length() > 0) System.setProperty(
                decode(""),   config.getCompany());
        if (decode("").length() > 0) System.setProperty(
                decode(""),   config.getLicense());
        if (decode("").length() > 0) System.setProperty(
                decode(""),  config.getIconPath());
    }
    
    /**
     * Ensures that the parent directory of the given path exists. 
     * Creates intermediate directories as needed.
     * 
     * @param path  a path supporting the tokens %t, %h, %g and %u 
     */
    protected final void ensureParentDirectory(String path) {
        // A path with no parent, such as app.log, yields a null parent, and nothing is created;
        // the result of mkdirs is not checked.
        File file = resolvePath(path); 
        File dir = file.getParentFile(); 
        if (dir != null && !dir.exists()) 
            dir.mkdirs();
    }
    
    /**
     * Resolves a path. Supports the tokens %t, %h, %g, %u.
     * 
     * @param path  the path to resolve
     * @return  the resolved file
     */
    private File resolvePath(String path) {
        boolean flag = AppContext.stateFlag;
        File file = null;
        String segment = "";
        // With the flag false, characters accumulate into a segment; each slash turns it into a
        // child of file, or into the first file. For example, logs/app.log becomes File(logs) at
        // the slash, and app.log is added at the end.
        for (int i = 0; i < path.length(); i++) {
            char ch = path.charAt(i);
            char ch2 = 0;
            if (i+1 < path.length()) {
                ch2 = Character.toLowerCase(path.charAt(i+1));
            }
            if (ch == '/') {
                if (file == null) {
                    file = new File(segment);
                    if (flag) {
                        file = new File(file, segment);
                    }
                } else {
                    file = new File(file, segment);
                }
                segment = "";
                if (!flag) {
                    continue;
                }
            }
            // %t and %h discard what has been built and restart from a directory read from system
            // properties; %g and %u are skipped with nothing added.
            if (ch == '%') {
                if (ch2 == 't') {
                    String tmpdir = System.getProperty(decode(""));
                    if (tmpdir == null) {
                        tmpdir = System.getProperty(decode(""));
                    }
                    file = new File(tmpdir);
                    i++;
                    segment = "";
                    if (!flag) {
                        continue;
                    }
                }
                if (ch2 == 'h') {
                    file = new File(System.getProperty(decode("")));
                    i++;
                    segment = "";
                    if (!flag) {
                        continue;
                    }
                }
                if (ch2 == 'g') {
                    i++;
                    if (!flag) {
                        continue;
                    }
                }
                if (ch2 == 'u') {
                    i++;
                    if (!flag) {
                        continue;
                    }
                }
                if (ch2 == '%') {
                    segment = segment + "";
                    i++;
                    if (!flag) {
                        continue;
                    }
                }
            }
            segment = segment + ch;
            if (flag) {
                break;
            }
        }

        // Appends the trailing segment; an empty path leaves file null and returns null.
        if (segment.length() > 0) {
            if (file == null) {
                file = new File(segment);
                if (flag) {
                    file = new File(file, segment);
                }
            } else {
                file = new File(file, segment);
            }
        }
        return file;
    }
 
    private AppConfig config;
    private AppEnvironment environment;
    
    /** The App Launcher's logger. */
    private Logger logger;
    
    /**
     * XORs each character with a key chosen by its position modulo 5. For example, index 6 gives 6
     * % 5 = 1, so key 64. The output has the input's length, and empty input returns empty.
     */
    private static String decode(final String s) {
	    char[] chars = s.toCharArray();
	    for (int i = 0, size = chars.length; i < size; i++) {
	        int index = i;
	        switch (index % 5) {
	        case 0:
	            index = 1;
	            break;
	        case 1:
	            index = 64;
	            break;
	        case 2:
	            index = 106;
	            break;
	        case 3:
	            index = 52;
	            break;
	        default:
	            index = 107;
	            break;
	        }
	        chars[i] = (char) (chars[i] ^ index);
	    }
	    return new String(chars);
	}
}
