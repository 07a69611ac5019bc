package com.jgoodies.app.plaf;

/**
 * Sets up the look and feel at start: applies the look and theme
 * that the user has chosen in the look selector.
 */
public final class PlafSetup {

    private PlafSetup() {
    }

    public static void setup() {
        com.jgoodies.a.d.LookConfigurationManager.setLookConfigurations(com.jgoodies.a.d.LookConfigurationManager.getLookConfigurations());
    }
}
