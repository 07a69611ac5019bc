package com.jgoodies.a.g;

/**
 * An {@link e} implementation that does nothing.
 * It is used as the default splash until a splash
 * that provides a GUI is set.
 *
 * @see    b#f()
 */
final class d implements e {

    /** Required empty constructor hidden from clients. */
    private d() { /* Does nothing. */ }

// ***************************************
// e Implementation
// ***************************************

    public void a() { /* Does nothing. */ }
    public void b () { /* Does nothing. */ }
    public void a    (String text)    { /* Does nothing. */ }
    public void a(int percent) { /* Does nothing. */ }

    /** Package-level constructor; the marker argument is ignored. */
    d(c marker) {
        this();
    }

}
