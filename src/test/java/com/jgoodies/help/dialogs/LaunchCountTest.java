package com.jgoodies.help.dialogs;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.app.lifecycle.AppConfig;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.app.lifecycle.AppEnvironment;
import com.jgoodies.jpathreport.controller.PathReportController;
import com.jgoodies.swing.util.ResourceManager;

/** The launch count kept in the preferences decides from which launch on the start opens the tips. */
class LaunchCountTest {

    private static PathReportController controller;
    private static Preferences prefs;

    @BeforeAll
    static void setUp() throws Exception {
        String s = "";
        AppContext.setConfig(new AppConfig(s, s, s, s, s, s, s, s, s, s, s, s, s, s));
        AppContext.setEnvironment(new AppEnvironment(s, s, s, s, s));
        ResourceManager.loadBundle("");
        ActionRegistry.loadBundle("");
        prefs = AppContext.getUserPreferences();
        prefs.remove("");   // hidden keys meet at "": the count is stored there
        SwingUtilities.invokeAndWait(() -> controller = new PathReportController());
    }

    @AfterAll
    static void tearDown() {
        prefs.remove("");
    }

    @Test
    void tipsOpenFromTheThirdLaunchOn() throws Exception {
        assertFalse(launch());
        assertFalse(launch());
        assertTrue(launch());
        assertEquals(3, prefs.getInt("", 0));
    }

    @Test
    void aLaunchThatNeverAskedForTheCountStillCountsOn() throws Exception {
        prefs.putInt("", 2);
        newLaunch();
        LaunchTracker.incrementLaunchCount();
        assertEquals(3, prefs.getInt("", 0));
    }

    /** Runs one launch: the start's rule at showWindow, the count saved at shutdown; answers whether the tips opened. */
    private static boolean launch() throws Exception {
        newLaunch();
        SwingUtilities.invokeAndWait(controller::startup);
        SwingUtilities.invokeAndWait(() -> { });   // the scheduled tips dialog is open (modal) by now
        boolean shown = false;
        for (Window w : Window.getWindows()) {
            if (w instanceof TipsDialog && w.isShowing()) {
                shown = true;
                SwingUtilities.invokeAndWait(w::dispose);
            }
        }
        SwingUtilities.invokeAndWait(controller::saveSettings);
        return shown;
    }

    /** A new launch starts with the count not read yet. */
    private static void newLaunch() throws Exception {
        Field count = LaunchTracker.class.getDeclaredField("launchCount");
        count.setAccessible(true);
        count.setInt(null, -1);
    }
}
