package com.jgoodies.a.g;

/**
 * Defines the splash widget used by {@link b}.
 *
 * @see      a
 * @see      d
 */
public interface e {

    /**
     * Makes the receiver appear on the screen.
     */
    void a();

    /**
     * Makes the receiver disappear from the screen.
     */
    void b();

    /**
     * Sets a new text describing the state that is reported to the user.
     *
     * @param text  text to report
     */
    void a (String text);


    /**
     * Sets a new percentage to the receiver, an indicator for how much of
     * the application has been loaded.
     *
     * @param percent   percentage to set
     */
    void a(int percent);

}
