/*
 * Checks that the macOS about, preferences and quit events run the actions the program registers
 * at startup. A recording action is registered under a key, and a startup object installs the
 * registry's defaults. The test then calls a MacAppHandler's three handle methods directly with
 * fresh events. It asserts that every call reached the action with the handler as its source, and
 * that only the quit event ends up unhandled.
 */
package com.jgoodies.macos;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import org.junit.jupiter.api.Test;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.app.BaseFrame;
import com.jgoodies.app.main.StartupBase;

/** The about, preferences and quit events of the desktop run the program's registered actions. */
class MacHooksTest {

    @Test
    void desktopEventsRunTheInstalledActions() {
        // Collects the source of each action event, in call order, so the final assertion can
        // check both the count and the origin.
        List<Object> sources = new ArrayList<>();
        ActionRegistry.loadBundle("");
        ActionRegistry.register("", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                sources.add(e.getSource());
            }
        });
        new StartupBase() {   // installs the registry's about, preferences and quit actions
            { initDefaults(); }
            // Only initDefaults matters here: no progress window is built and no modules are
            // started.
            protected BaseFrame createProgressWindow() { return null; }
            protected void initModules() { }
        };
        // Startup installed no about listener on MacIntegration, so the handler below is driven by
        // direct calls instead of through an Application.
        assertFalse(MacIntegration.hasAboutListener(), "installed off the Mac");

        ApplicationAdapter handler = new MacAppHandler();
        ApplicationEvent about = new ApplicationEvent(new Application());
        ApplicationEvent preferences = new ApplicationEvent(new Application());
        ApplicationEvent quit = new ApplicationEvent(new Application());
        // Pre-set to true, so the check at the end shows the handler cleared the flag rather than
        // just leaving it unset.
        quit.setHandled(true);
        handler.handleAbout(about);
        handler.handlePreferences(preferences);
        handler.handleQuit(quit);

        // Three identical entries: about, preferences and quit each ran an action whose event
        // source is the handler itself.
        assertEquals(List.of(handler, handler, handler), sources);
        assertTrue(about.isHandled());
        assertTrue(preferences.isHandled());
        assertFalse(quit.isHandled(), "quit is left to the program's exit action");
    }
}
