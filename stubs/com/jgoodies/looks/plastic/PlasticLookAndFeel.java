// Stand-in for the Plastic look and feel of the look-and-feel library (outside code).
package com.jgoodies.looks.plastic;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** A look and feel built on Metal whose theme can be read and set. */
public class PlasticLookAndFeel extends MetalLookAndFeel {

    private static PlasticTheme plasticTheme = new PlasticTheme();

    public static PlasticTheme getPlasticTheme() {
        return plasticTheme;
    }

    public static void setPlasticTheme(PlasticTheme theme) {
        plasticTheme = theme;
    }

    public UIDefaults getDefaults() {
        setCurrentTheme(plasticTheme);
        return super.getDefaults();
    }
}
