package com.jgoodies.app.main;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A selection of a tab's label and key without a node compares and hashes by its label and key. */
class TreeSelectionTest {

    @Test
    void selectionWithoutNodeComparesByLabelAndKey() {
        TreeSelection a = new TreeSelection(null, "label", "key");
        assertEquals(new TreeSelection(null, "label", "key"), a);
        assertEquals(new TreeSelection(null, "label", "key").hashCode(), a.hashCode());
        assertNotEquals(new TreeSelection(null, "label", "other"), a);
    }
}
