package com.jgoodies.demo.progress;

import com.jgoodies.animation.AnimatedPanel;
import com.jgoodies.app.lifecycle.AppContext;

import java.awt.LayoutManager;
import java.util.prefs.Preferences;

import javax.swing.JPanel;

/**
 * Base panel that keeps the elapsed time of an animated panel
 * in the user preferences.
 */
public abstract class PersistentPanel extends JPanel {

    protected AnimatedPanel animatedPanel;

    protected PersistentPanel() {
        super((LayoutManager) null);
    }
    
    public abstract void setUp();
    
    public abstract void buildUi();
    
    public abstract void refresh();

    /**
     * Stores the animation's elapsed time in the user preferences.
     */
    public void savePosition() {
        long elapsed = animatedPanel.getElapsed();
        Preferences prefs = AppContext.getUserPreferences().node(decode(""));
        prefs.putLong(decode(""), elapsed);
    }


    /**
     * Restores the animation's start time from the user preferences.
     */
    protected void restorePosition() {
        Preferences prefs = AppContext.getUserPreferences().node(decode(""));
        long elapsedTime = prefs.getLong(decode(""), 0L);
        animatedPanel.setStartTime(elapsedTime);
    }
    
    protected void addResizeListener() {
        addComponentListener(animatedPanel.createComponentListener());
    }

    /**
     * Decodes an encoded string.
     */
    private static String decode(String aString) {
        char[] chars = aString.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:  chars[i] ^= 41; break;
                case 1:  chars[i] ^= 6; break;
                case 2:  chars[i] ^= 73; break;
                case 3:  chars[i] ^= 26; break;
                default: chars[i] ^= 37; break;
            }
        }
        return new String(chars);
    }
}
