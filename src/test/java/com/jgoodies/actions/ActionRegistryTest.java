/*
 * Exercises ActionRegistry's static name-to-action table. register returns its argument, getAction
 * configures an action on its first lookup unless it was registered with eagerGroup, a later
 * registration under the same name wins, and getActions keeps the requested order. Because the
 * registry is static and shared, each test uses its own names.
 */
package com.jgoodies.actions;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The registry's lookup by name, lazy and eager configuration. */
class ActionRegistryTest {

    @BeforeAll
    static void loadBundle() {
        ActionRegistry.loadBundle("");   // as AppLauncher.initialize does
    }

    @Test
    void lookupReturnsTheRegisteredActionConfiguredOnFirstRetrieval() {
        Action open = new NoAction();
        assertSame(open, ActionRegistry.register("open", open));
        // Configuration shows up as a value the registry sets on the action, absent until the
        // first lookup.
        assertNull(open.getValue(""), "configured before it is needed");
        assertSame(open, ActionRegistry.getAction("open"));
        assertNotNull(open.getValue(""), "not configured when retrieved");
        assertNull(ActionRegistry.getAction("unknown"));
    }

    @Test
    void sameNameMeetsAtOneEntryAndEagerGroupConfiguresAtOnce() {
        Action first = new NoAction();
        Action second = new NoAction();
        ActionRegistry.register("same", first);
        // The eager group configures the action at registration, so the value is there without any
        // lookup.
        ActionRegistry.register("same", second, ActionRegistry.eagerGroup);
        assertNotNull(second.getValue(""));
        assertSame(second, ActionRegistry.getAction("same"));
    }

    @Test
    void getActionsKeepsOrderAndSkipsUnknownNames() {
        Action a = ActionRegistry.register("a", new NoAction());
        Action b = ActionRegistry.register("b", new NoAction());
        // The unknown name in the middle is dropped without leaving a gap in the list.
        assertEquals(List.of(a, b), ActionRegistry.getActions(new String[] {"a", "unknown", "b"}));
    }

    private static final class NoAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }
}
