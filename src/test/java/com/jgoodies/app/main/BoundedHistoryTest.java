/*
 * Checks that a BoundedHistory of capacity 3 answers true and moves an entry up when it is
 * re-added, and drops the oldest entry when a new one overflows it.
 */
package com.jgoodies.app.main;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The recently used paths: newest first, each once, oldest dropped past the capacity. */
class BoundedHistoryTest {

    @Test
    void keepsEachEntryOnceNewestFirstWithinCapacity() {
        BoundedHistory history = new BoundedHistory(3);
        history.addAll(List.of("a", "b", "c"));
        assertTrue(history.addEntry("a"), "a was listed");
        // For d to give d, a, c, the list before it must read a, c, b. Adding d then pushes out b,
        // the oldest, to keep three entries.
        assertFalse(history.addEntry("d"));
        assertEquals(List.of("d", "a", "c"), history.copyEntries());
        assertTrue(history.removeEntry("a"));
        assertEquals(List.of("d", "c"), history.copyEntries());
    }
}
