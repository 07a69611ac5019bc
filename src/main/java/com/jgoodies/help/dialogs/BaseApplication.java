package com.jgoodies.help.dialogs;

import com.jgoodies.app.BaseFrame;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.app.plaf.PlafSetup;
import com.jgoodies.a.g.SplashManager;
import com.jgoodies.a.g.SplashWindow;
import com.jgoodies.swing.util.EditorFocusPolicy;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.help.HelpManager;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.KeyboardFocusManager;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Provides set-up and startup steps common to applications.<p>
 *
 * Concrete subclasses must implement the following hooks: <ul>
 *     <li>{@link #createProgressWindow}</li>
 *     <li>{@link #initModules}</li>
 * </ul>
 *
 * The optional hook {@link #onStartup} can be overridden to do custom
 * startup tasks.
 *
 */
public abstract class BaseApplication extends com.jgoodies.app.lifecycle.AppLauncher {


    // Configuration Hooks **************************************************

    /**
     * Configures the application. Sets the root log level to WARNING
     * and installs a file handler that writes to the
     * {@link #getLogFileName() log file}.
     */
    @Override
    protected void configure() {
        Logger logger = Logger.getLogger("");
        logger.setLevel(Level.WARNING);

        try {
            String logFileName = getLogFileName();
            if (logFileName.length() == 0) return;
            ensureParentDirectory(logFileName);

            FileHandler fileHandler = new FileHandler(logFileName);
            logger.addHandler(fileHandler);
        } catch (IOException ex) {
            System.err.println(
                    decrypt("") + ex.getLocalizedMessage());
        }
    }


    /**
     * Answers the log file name to be used to connect an appropriate
     * file handler. Gets called from {@link #configure}.<p>
     *
     * The file name is built around the environment's application name.
     *
     * @return the log file name
     */
    protected String getLogFileName() {
        String appName = getEnvironment().getAppName();
        return decrypt("") + appName + decrypt("");
    }


    // Initialization Hooks *************************************************

    /**
     * Creates the splash window and registers it with the splash manager.
     */
    @Override
    protected void createUi() {
        // Get the splash image
        ImageIcon icon = ResourceManager.getIcon(decrypt(""));
        Image image = icon != null ? icon.getImage() : new BufferedImage(400, 250, BufferedImage.TYPE_INT_ARGB);
        SplashWindow splash = new SplashWindow(image, true);
        SplashManager.setSplash(splash);
    }

	/**
	 * Adds a {@link DialogLogHandler} that reports to the configured
	 * report URL.<p>
	 *
	 * Gets called from {@link #onFinished()}.
	 */
    protected void addLogHandler() {
	   Logger.getLogger("").addHandler(
	           new DialogLogHandler(getConfig().getReportUrl()));
    }

    /**
     * Passes the environment's help model name to the {@link HelpManager}.
     */
    @Override
    protected void startServices() {
        HelpManager.setPendingName(getEnvironment().getHelpModelName());
    }


    /**
     * Adds the log handler, reports progress to the splash window,
     * creates the progress window, initializes the modules,
     * finishes the startup and shows the window.
     *
     * @see #createProgressWindow()
     */
    @Override
    protected void onFinished() {
    	addLogHandler();

        SplashManager.report(decrypt(""), 30);

        BaseFrame frame = createProgressWindow();
        AppContext.setFrame(frame);

        SplashManager.report(decrypt(""), 40);
        initModules();
        AppContext.fireStartup();
        finishStartup();
        frame.buildFrame();
        SplashManager.report(decrypt(""), 90);
        frame.showWindow();
    }


    /**
     * Creates the application window or other window that shows loading
     * progress.
     *
     * @return the progress window
     */
    protected abstract BaseFrame createProgressWindow();


    /**
     * Initializes the application modules. This gets called
     * after {@link #createProgressWindow()}.
     */
    protected abstract void initModules();


    /**
     * Sets a system property, sets up the look and feel, puts a class loader
     * into the UIManager defaults and sets the default focus traversal policy.
     */
    @Override
    protected void onStarted() {
        if (decrypt("").length() > 0) System.setProperty(decrypt(""), decrypt(""));

        PlafSetup.setup();

        UIManager.put(
				decrypt(""),
				BaseApplication.class.getClassLoader());

        // Set the default focus traversal policy to be used by all windows
        KeyboardFocusManager manager =
        	KeyboardFocusManager.getCurrentKeyboardFocusManager();
        manager.setDefaultFocusTraversalPolicy(EditorFocusPolicy.INSTANCE);
    }


    // Subclass Responsibility **********************************************

    /**
     * Finishes the startup sequence. Calls {@link #onStartup()} and shuts
     * down if {@link LaunchTracker#verifyUpdateAvailable()} fails.
     */
    protected void finishStartup() {
        onStartup();

        if (!LaunchTracker.verifyUpdateAvailable()) {
            shutdown();
        }
    }


    /**
     * Can be overridden by concrete applications to handle startup.
     * The default implementation does nothing.
     */
    protected void onStartup() {
    }


    // Runtime Helper Code **************************************************

    /**
     * Loads the specified class and throws a {@code NoClassDefFoundError}
     * if it can't be found.
     *
     * @param className the name of the class to be loaded
     * @return the class instance
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)
                new NoClassDefFoundError().initCause(ex);
        }
    }


    private static String decrypt(String str) {
        final char[] key = { 88, 89, 59, 16, 85 };
        char[] value = str.toCharArray();
        for(int index = 0, length = value.length; index < length; index++) {
            value[index] = (char) (value[index] ^ key[index % key.length]);
        }
        return new String(value);
    }

}
