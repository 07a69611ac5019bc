// Stand-in for the options holder of the look-and-feel library (outside code), under the short name its callers use.
package com.jgoodies.looks;

import java.awt.Dimension;

/** Global look options set at start: the default icon size and a switch. */
public final class q {

    private static Dimension iconSize;
    private static boolean enabled;

    private q() {
    }

    public static void a(Dimension defaultIconSize) {
        iconSize = defaultIconSize;
    }

    public static void a(boolean b) {
        enabled = b;
    }
}
