package com.jgoodies.a.g;

/**
 * Defines the splash widget used by {@link SplashManager}.
 *
 * @see      SplashWindow
 * @see      NoOpSplash
 */
public interface Splash {

    /**
     * Makes the receiver appear on the screen.
     */
    void open();

    /**
     * Makes the receiver disappear from the screen.
     */
    void close();

    /**
     * Sets a new text describing the state that is reported to the user.
     *
     * @param text  text to report
     */
    void setText(String text);


    /**
     * Sets a new percentage to the receiver, an indicator for how much of
     * the application has been loaded.
     *
     * @param percent   percentage to set
     */
    void setProgress(int percent);

}
