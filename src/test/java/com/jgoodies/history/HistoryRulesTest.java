/*
 * Checks History and HistoryActions. The checks cover the enabled state of back and forward,
 * skipping a repeated current value, dropping the oldest values past capacity, cutting forward
 * values on a new add, resetting, and menu listeners that move several steps at once.
 */
package com.jgoodies.history;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jgoodies.swing.util.ResourceManager;

/** Back and forward over visited values: bounds, back after forward, menus, clearing. */
class HistoryRulesTest {

    @BeforeAll
    static void loadBundle() {
        ResourceManager.loadBundle("");   // the actions' labels are looked up there
    }

    @Test
    void backAndForwardActionsReturnToTheVisitedValues() {
        HistoryActions actions = new HistoryActions(10);
        actions.pushValue("a");
        actions.pushValue("b");
        // Pushing b again while it is current adds nothing, so two steps back from c reach a.
        actions.pushValue("b");
        actions.pushValue("c");
        assertTrue(actions.getBackAction().isEnabled());
        assertFalse(actions.getForwardAction().isEnabled());

        actions.getBackAction().actionPerformed(null);
        actions.getBackAction().actionPerformed(null);
        assertEquals("a", actions.getLatestValue());
        // At a, the oldest value, back is disabled.
        assertFalse(actions.getBackAction().isEnabled());

        actions.getForwardAction().actionPerformed(null);
        assertEquals("b", actions.getLatestValue());
        // Forward stays enabled at b because c is still ahead.
        assertTrue(actions.getForwardAction().isEnabled());
        actions.getForwardAction().actionPerformed(null);
        assertEquals("c", actions.getLatestValue());
        assertFalse(actions.getForwardAction().isEnabled());
    }

    @Test
    void resetClearsTheHistoryAndDisablesTheActions() {
        HistoryActions actions = new HistoryActions(10);
        actions.pushValue("a");
        actions.pushValue("b");
        // After reset there is no latest value, and a single new value leaves nothing to go back
        // to.
        actions.reset();
        assertNull(actions.getLatestValue());
        assertFalse(actions.getBackAction().isEnabled());
        assertFalse(actions.getForwardAction().isEnabled());
        actions.pushValue("c");
        assertEquals("c", actions.getLatestValue());
        assertFalse(actions.getBackAction().isEnabled());
    }

    @Test
    void capacityDropsTheOldestValues() {
        History history = new History(3);
        // With capacity 3, the values 1 and 2 are dropped, so back from 5 reaches 4 and then 3. A
        // third back returns null, and the forward entries are then 4 and 5, the nearest first.
        for (String value : new String[] {"1", "2", "3", "4", "5"}) {
            history.add(value);
        }
        assertEquals("5", history.getCurrent());
        assertEquals("4", history.back());
        assertEquals("3", history.back());
        assertNull(history.back());
        assertEquals(List.of("4", "5"), list(history.getForwardEntries()));
    }

    @Test
    void addingAfterBackDropsTheForwardValues() {
        History history = new History(10);
        history.add("1");
        history.add("2");
        history.add("3");
        // Going back makes 2 current. Adding 2 again returns false, and adding 4 discards the
        // forward value 3.
        history.back();
        assertFalse(history.add("2"), "the current value is added twice");
        assertTrue(history.add("4"));
        assertFalse(history.canGoForward());
        // The back entries are listed nearest first: 2, then 1.
        assertEquals(List.of("2", "1"), list(history.getBackEntries()));
        assertEquals("2", history.back());
    }

    @Test
    void dropDownEntriesMoveSeveralStepsAtOnce() {
        HistoryActions actions = new HistoryActions(10);
        actions.pushValue("a");
        actions.pushValue("b");
        actions.pushValue("c");
        // Two steps back from c reach a, which leaves forward enabled. Two steps forward from a
        // return to c.
        new HistoryMenuListener(actions, 2, true, null).actionPerformed(null);
        assertEquals("a", actions.getLatestValue());
        assertTrue(actions.getForwardAction().isEnabled());
        new HistoryMenuListener(actions, 2, false, null).actionPerformed(null);
        assertEquals("c", actions.getLatestValue());
    }

    /**
     * Drains the iterator into a list in iteration order.
     */
    private static List<Object> list(java.util.Iterator<?> it) {
        List<Object> result = new ArrayList<>();
        it.forEachRemaining(result::add);
        return result;
    }
}
