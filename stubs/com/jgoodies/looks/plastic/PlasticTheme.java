// Stand-in for the theme class of the look-and-feel library (outside code).
package com.jgoodies.looks.plastic;

import javax.swing.plaf.metal.DefaultMetalTheme;

/** A colour and font theme of the Plastic look (a Metal theme). */
public class PlasticTheme extends DefaultMetalTheme {
}
