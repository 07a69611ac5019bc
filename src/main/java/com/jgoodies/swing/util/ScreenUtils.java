package com.jgoodies.swing.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.prefs.Preferences;

/**
 * Some utility methods to find the screen size, the screen count, user's screen preferences, etc.
 */
public final class ScreenUtils {

    // Helper Methods ***************************************************************

    /**
     * Centers a window horizontally on the screen and places it
     * slightly above the vertical center.
     *
     * @param window  the Window to be centered
     */
    public static void centerOnScreen(Component window) {
        Dimension windowSize = window.getSize();
        Dimension screenSize = window.getToolkit().getScreenSize();
        window.setLocation(
            (screenSize.width - windowSize.width) / 2,
            (int) ((screenSize.height - windowSize.height) * 0.45));
    }

    /**
     * Aligns the given component with the top right corner of the screen.
     *
     * @param window  the Window to be aligned
     */
    public static void alignTopRight(Component window) {
        Dimension windowSize = window.getSize();
        int screenWidth = window.getToolkit().getScreenSize().width;
        window.setLocation(screenWidth - windowSize.width, 0);
    }

    // Screen Size ******************************************************************

    /**
     * Checks and answers whether the resolution is at least 1024 x 768 pixels.
     *
     * @return true, if the screen size is not smaller than 1024 x 768 pixels
     */
    public static boolean isAtLeast1024x768() {
        Dimension screenSize = getScreenSize2();
        return (screenSize.width >= 1024) && (screenSize.height >= 768);
    }

    /**
     * Checks and answers whether the resolution is at least 800 x 600 pixels.
     *
     * @return true, if the screen size is not smaller than 800 x 600
     */
    public static boolean isAtLeast800x600() {
        Dimension screenSize = getScreenSize2();
        return (screenSize.width >= 800) && (screenSize.height >= 600);
    }

    // User's Screen Preferences ****************************************************

    /**
     * Returns a key for the screen size and, if more than one screen is present,
     * the screen count.
     *
     * @return the key for this screen configuration
     */
    public static String getScreenKey(Toolkit toolkit) {
        Dimension screenSize = toolkit.getScreenSize();
        String key =
            Integer.toString(screenSize.width) + 'x' + screenSize.height;
        int screenCount = countScreens();
        return (screenCount == 1) ? key : key + '.' + screenCount;
    }

    /**
     * Returns the node for saving this screen-specific configuration.
     *
     * @param parentNode the preferences node that is read
     * @param window a window on the screen in question,
     * @return the node specific for this screen
     * @throws NullPointerException if parent node is null
     */
    public static Preferences getPreferencesNode(Preferences parentNode, Window window) {
        Toolkit toolkit =
            (window != null) ? window.getToolkit() : Toolkit.getDefaultToolkit();
        return parentNode.node(getScreenKey(toolkit));
    }

    /**
     * Counts and returns the number of raster screen devices of the local graphics environment.
     *
     * @return the number of screen devices connected to the user's desktop
     */
    private static int countScreens() {
        int count = 0;
        GraphicsEnvironment graphicsEnvironment =
            GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] screenDevices =
            graphicsEnvironment.getScreenDevices();
        for (int i = 0; i < screenDevices.length; i++) {
            if (screenDevices[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                count++;
            }
            if (ResourceManager.loopGuard)
                break;
        }
        return count;
    }

    // Helper Code ******************************************************************

    /**
     * Returns the screen size in pixels.
     *
     * Same as <code>Toolkit.getDefaultToolkit().getScreenSize()</code>.
     *
     * @return the screen dimension in pixels
     */
    private static Dimension getScreenSize2() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

}
