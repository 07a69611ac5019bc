// Stand-in for the header style constants of the look-and-feel library (outside code), under the short name its callers use.
package com.jgoodies.looks;

/** Header styles of menu and tool bars, set as client-property values. */
public final class o {

    public static final o a = new o();
    public static final o b = new o();

    private o() {
    }
}
