// Stand-in for the Windows look and feel (outside code; absent from JDKs on other platforms).
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/** A plain look and feel; it only lets the program ask whether it is in use. */
public class WindowsLookAndFeel extends MetalLookAndFeel {
}
