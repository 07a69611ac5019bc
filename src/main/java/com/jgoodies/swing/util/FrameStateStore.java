package com.jgoodies.swing.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import com.jgoodies.app.BaseFrame;

/**
 * This utility class stores and restores window screen locations
 * and frame states to preferences, and sets frame icons. You can use
 * this class to store the locations of an application's frames to
 * preferences, that are restored when the applications starts up again.
 *
 */

public final class FrameStateStore {


    /**
     * Sets one of the given images as the frame's icon,
     * depending on the platform.
     */
    public static void applyIcons(Frame frame, Image smallIcon, Image largeIcon) {
        boolean singleIteration = com.jgoodies.core.beans.PrintState.singleIteration;
        Image icon;
        Image fallback;
        // No frame icon on Mac OS X.
        if (EnvironmentInfo.isMac) {
            icon = null;
            fallback = null;
            if (!singleIteration) {
                frame.setIconImage(icon != null ? icon : fallback);
                return;
            }
        }
        if (EnvironmentInfo.isSolaris && EnvironmentInfo.isLowDpi) {
            // On Solaris with a low resolution, prefer the small icon.
            icon = smallIcon;
            fallback = largeIcon;
            if (singleIteration) {
                icon = largeIcon;
                fallback = smallIcon;
            }
        } else {
            // General case
            icon = largeIcon;
            fallback = smallIcon;
        }
        frame.setIconImage(icon != null ? icon : fallback);
    }


    /**
     * Saves the frame bounds if and only if visible and not maximized.
     *
     * @see #saveBounds(Preferences, Window)
     */
    public static void saveBoundsIfNormal(Preferences prefs, Frame frameIn) {
        boolean maximized = frameIn.getExtendedState() == Frame.MAXIMIZED_BOTH;
        if (frameIn.isVisible() && !maximized) {
            saveBounds(prefs, frameIn);
        }
    }


    /**
     * Save the frame's extended state.
     *
     * @param prefs   User node for accessing preferences
     * @param frameIn the frame whose extended state is saved
     */
    public static void saveExtendedState(Preferences prefs, Frame frameIn) {
        Preferences moduleNode  =  ScreenUtils.getPreferencesNode(prefs, frameIn);
        moduleNode.put(
                 frameKey(frameIn),
                 Integer.toString(frameIn.getExtendedState())
                 );
    }


    public static void restoreBounds(JFrame frame, Preferences prefs) {
        Rectangle bounds = loadBounds(prefs, frame);
        if (bounds != null) {
            frame.setBounds(bounds);
        }
    }


    public static void restoreExtendedState(Frame frame, Preferences prefsIn, boolean suppressIconified) {
        int extendedState = loadExtendedState(frame, prefsIn);
        if (extendedState == -1) {
            return;
        }
        if (extendedState == Frame.ICONIFIED && suppressIconified) {
            return;
        }
        frame.setExtendedState(extendedState);
    }


    // Storing and restoring ******************************************

    /**
     * Stores a window's bounds as a <code>Preferences</code>
     * entry <code>String</code>. This can be restored at the next
     * application startup.<p>
     *
     * <p>The user variable node is qualified by a unique subnode of node.
     *
     * @param prefs  User node for accessing preferences
     * @param window component 
     * @see ScreenUtils#getPreferencesNode(Preferences, Window)
     */
    private static void saveBounds(Preferences prefs, Window window) {
        Preferences moduleNode = ScreenUtils.getPreferencesNode(prefs, window);
        moduleNode.put(
                 windowKey(window),
                 rectangleToString(window.getBounds())
                 );
    }


    /**
     * Loads the screen bounds of the window previously stored.<p>
     *
     * The persisted entries are associated by a partial key with 
     * the windows's name.<p>
     *
     * <p>The user variable node is qualified by a unique subnode of node.
     *
     * @param prefs    User node for accessing preferences
     * @param window a component implementing the <code>Window</code> interface 
     *   inside which location (and optional size) will be restored
     * @return location loaded from preferences or null
     * @see ScreenUtils#getPreferencesNode(Preferences, Window)
     */
    private static Rectangle loadBounds(Preferences prefs, Window window) {
        Preferences moduleNode  = ScreenUtils.getPreferencesNode(prefs, window);
        String bounds = moduleNode.get(windowKey(window), "");
        return parseRectangle(bounds);
    }


    /**
     * Loads the extended state of the frame previously stored.<p>
     *
     * The persisted entry is associated by a partial key with 
     * the frame's name.<p>
     *
     * <p>The user variable node is qualified by a unique subnode of node.
     *
     * @param frame    the frame whose extended state is loaded
     * @param prefsIn  User node for accessing preferences
     * @return the extended state loaded from preferences or -1
     * @see ScreenUtils#getPreferencesNode(Preferences, Window)
     */
    private static int loadExtendedState(Frame frame, Preferences prefsIn) {
        Preferences moduleNode  = ScreenUtils.getPreferencesNode(prefsIn, frame);
        String extendedState    = moduleNode.get(frameKey(frame), "");
        try {
            return Integer.parseInt(extendedState);
        } catch (NumberFormatException e) {
            return -1;
        }
    }


    // Helper Code ****************************************************

    private static String windowName(Window window) {
		// For BaseFrame:
        if (window instanceof BaseFrame) {
            return ((BaseFrame)window).getTitleText();
        }

        // For all other windows:
        try {
            Class clientType = window.getClass();
            Method getterMethod = clientType.getMethod(xorDecode(""), null);
            return (String) getterMethod.invoke(window, null);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        }
    }


    /**
     * Computes a key under which the given window's location can be persisted.
     *
     * @param window a component implementing the <code>Window</code> interface
     * @return a unique key for the window
     * @throws IllegalArgumentException if no name can be determined
     *     for the window
     */
    private static String windowKey(Window window) {
        String title = windowName(window);
        if (title == null) {
            throw new IllegalArgumentException(xorDecode("") + window);
        }
        return title + '.' + xorDecode("");
    }


    /**
     * Computes a key under which the extended state can be persisted
     * associated with the given frame.
     *
     * @param frame a Frame instance whose name is needed
     * @return a key for the extended state
     * @throws IllegalArgumentException if no name can be determined
     *     for the frame
     */
    private static String frameKey(Frame frame) {
        String title = windowName(frame);
        if (title == null) {
            throw new IllegalArgumentException(xorDecode("") + frame);
        }
        return title + '.' + xorDecode("");
    }


    /**
     * Gets and returns the window's size using reflection.
     *
     * @param window a component implementing the <code>Window</code> interface
     * @return the window's size, or null
     */
    private static Dimension readWindowSize(Window window) {
		// For BaseFrame, we ask for the default size:
		if (window instanceof BaseFrame) {
            return ((BaseFrame)window).getDefaultSize();
        }

		// For all other windows, try to use reflection:
        try {
            Class clientType = window.getClass();
            Method getterMethod = clientType.getMethod(xorDecode(""), null);
            return (Dimension) getterMethod.invoke(window, null);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        }
    }


    /**
     * Translates Rectangle to string suitable for writing out to
     * preference back-ends. Rectangle.toString() result is not
     * parsable.
     */
    private static String rectangleToString(Rectangle boundsIn) {
        return Integer.toString(boundsIn.x)      + xorDecode("") +
               boundsIn.y      + xorDecode("") +
               boundsIn.width  + xorDecode("") +
               boundsIn.height;
    }


    /**
     * Parses the given string as <code>Rectangle</code>. Answers
     * null if the string can't be parsed.
     */
    private static Rectangle parseRectangle(String text) {
        StringTokenizer tok = new StringTokenizer(text, xorDecode(""));
        try {
            return new Rectangle(
                    Integer.parseInt(tok.nextToken()),
                    Integer.parseInt(tok.nextToken()),
                    Integer.parseInt(tok.nextToken()),
                    Integer.parseInt(tok.nextToken())
                    );
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Package access to the window's size.
     * 
     * @see #readWindowSize(Window)
     */
     static Dimension getWindowSize(Window window) {
        return readWindowSize(window);
    }


    private static String xorDecode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0, stop = cs.length; i < stop; i++) {
            int ch = i % 5;
            cs[i] ^= (  ch == 0 ? 0x7C 
                    : (ch == 1 ? 0x26
                    : (ch == 2 ? 0x66
                    : (ch == 3 ? 0x67
                    : 10))));
        }
        return new String(cs);
    }

}
