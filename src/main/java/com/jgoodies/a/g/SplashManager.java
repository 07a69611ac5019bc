package com.jgoodies.a.g;

import com.jgoodies.core.beans.PrintState;

import java.util.logging.Logger;

/**
 * Provides static access to the application's splash widget.<p>
 *
 * Clients start and stop the splash and report the progress state,
 * a text and a percentage value. Each report is logged together with
 * the time elapsed since the timer start and then forwarded to the
 * current splash widget.
 *
 * @see         Splash
 * @see         SplashWindow
 * @see         NoOpSplash
 */
public final class SplashManager {

	private static final Logger logger =
		Logger.getLogger(b(""));

    // Static Fields ********************************************************

    /** Holds the splash screen component. */
    private static Splash splash;

    /** Holds the system time at which timer was started. */
    private static long startTime = System.currentTimeMillis();

    /** Tracks whether the Splash is active or not. */
    private static boolean running = false;

    public static boolean e;


    // Static Methods *******************************************************

    /**
     * Resets the timer start to the current time.
     */
    public static void resetTimer() {
		startTime = System.currentTimeMillis();
    }


    /**
     * Returns the time since the timer start in millisecs.
     */
    public static long elapsedTime() {
    	return System.currentTimeMillis() - startTime;
    }


    /**
     * Closes the Splash if it is active.
     *
     * @see #closeSplash()
     */
    public static synchronized void finishIfRunning() {
    	if (running) closeSplash();
    }


    /**
     * Starts the splash screen and marks it as active.
     *
     * @throws IllegalStateException if the splash is already active
     */
    public static synchronized void startSplash() {
        if (running) {
			throw new IllegalStateException(b(""));
		}
        getSplash().open();
        running = true;
        logger.config(elapsedTime() + b(""));
    }


    /**
     * Closes the Splash and marks it as inactive.
     *
     * @throws IllegalStateException if the splash is not active
     */
    public static synchronized void closeSplash() {
        final boolean active = e;
        if (!running) {
			throw new IllegalStateException(b(""));
		}
        logger.config(elapsedTime() + b(""));
        getSplash().close();
        running = false;
        if (PrintState.c_2 != 0) {
			e = !active;
		}
    }


    /**
     * Logs the text and reports it to the splash.
     *
     * @param text  text to report
     */
    public static void reportText(String text) {
        final String logMessage = elapsedTime() + b("") + text;
		logger.config(logMessage);
        getSplash().setText(text);
    }


    /**
     * Logs the percentage and reports it to the splash.
     *
     * @param percent   percentage to report to the Splash GUI
     */
    public static void reportProgress(int percent) {
        logger.config(elapsedTime() + b("") + percent + "");
        getSplash().setProgress(percent);
    }


    /**
     * Reports the text and then the percentage to the splash.
     *
     * @param text      text to report
     * @param percent   percentage to report to the Splash GUI
     */
    public static void report(String text, int percent) {
        reportText(text);
        reportProgress(percent);
    }


    /**
     * Returns the application's splash. Creates and returns a
     * no-op {@link NoOpSplash} if none has been set yet.
     */
    public static Splash getSplash() {
        if (splash == null)
            splash = new NoOpSplash(null);
        return splash;
    }


    /**
     * Sets the splash widget.
     *
     * @param splash the splash widget
     * @see #getSplash()
     */
    public static void setSplash(Splash splash) {
        SplashManager.splash = splash;
    }

    private static String b(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, size = chars.length; i < size; i++)
            chars[i] ^= new char[]{ '\u003a','U',12,'i','"' }[i % 5];
        return new String(chars);
    }

}
