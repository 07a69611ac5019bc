package com.jgoodies.a.g;

/**
 * A {@link Splash} implementation that does nothing.
 * It is used as the default splash until a splash
 * that provides a GUI is set.
 *
 * @see    SplashManager#getSplash()
 */
final class NoOpSplash implements Splash {

    /** Required empty constructor hidden from clients. */
    private NoOpSplash() { /* Does nothing. */ }

// ***************************************
// Splash Implementation
// ***************************************

    public void open() { /* Does nothing. */ }
    public void close () { /* Does nothing. */ }
    public void setText(String text)    { /* Does nothing. */ }
    public void setProgress(int percent) { /* Does nothing. */ }

    /** Package-level constructor; the marker argument is ignored. */
    NoOpSplash(NoOpSplashMarker marker) {
        this();
    }

}
