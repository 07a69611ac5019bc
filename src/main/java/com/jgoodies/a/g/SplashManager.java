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

	private static final Logger a =
		Logger.getLogger(b(""));

    // Static Fields ********************************************************

    /** Holds the splash screen component. */
    private static Splash b;

    /** Holds the system time at which timer was started. */
    private static long c = System.currentTimeMillis();

    /** Tracks whether the Splash is active or not. */
    private static boolean d = false;

    public static boolean e;


    // Static Methods *******************************************************

    /**
     * Resets the timer start to the current time.
     */
    public static void resetTimer() {
		c = System.currentTimeMillis();
    }


    /**
     * Returns the time since the timer start in millisecs.
     */
    public static long b() {
    	return System.currentTimeMillis() - c;
    }


    /**
     * Closes the Splash if it is active.
     *
     * @see #e()
     */
    public static synchronized void finishIfRunning() {
    	if (d) e();
    }


    /**
     * Starts the splash screen and marks it as active.
     *
     * @throws IllegalStateException if the splash is already active
     */
    public static synchronized void startSplash() {
        if (d) {
			throw new IllegalStateException(b(""));
		}
        getSplash().open();
        d = true;
        a.config(b() + b(""));
    }


    /**
     * Closes the Splash and marks it as inactive.
     *
     * @throws IllegalStateException if the splash is not active
     */
    public static synchronized void e() {
        final boolean active = e;
        if (!d) {
			throw new IllegalStateException(b(""));
		}
        a.config(b() + b(""));
        getSplash().close();
        d = false;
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
        final String logMessage = b() + b("") + text;
		a.config(logMessage);
        getSplash().setText(text);
    }


    /**
     * Logs the percentage and reports it to the splash.
     *
     * @param percent   percentage to report to the Splash GUI
     */
    public static void a(int percent) {
        a.config(b() + b("") + percent + "");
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
        a(percent);
    }


    /**
     * Returns the application's splash. Creates and returns a
     * no-op {@link NoOpSplash} if none has been set yet.
     */
    public static Splash getSplash() {
        if (b == null)
            b = new NoOpSplash(null);
        return b;
    }


    /**
     * Sets the splash widget.
     *
     * @param splash the splash widget
     * @see #getSplash()
     */
    public static void setSplash(Splash splash) {
        b = splash;
    }

    private static String b(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, size = chars.length; i < size; i++)
            chars[i] ^= new char[]{ '\u003a','U',12,'i','"' }[i % 5];
        return new String(chars);
    }

}
