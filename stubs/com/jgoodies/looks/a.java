// Stand-in for the border style constants of the look-and-feel library (outside code), under the short name its callers use.
package com.jgoodies.looks;

/** A border style of menu and tool bars, set as a client-property value. */
public final class a {

    public static final a b = new a();

    private a() {
    }
}
