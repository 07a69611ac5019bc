/*
 * Round-trips TreeSettings and ChartSettings through a preferences node and checks what comes
 * back. Each test gets a fresh child node named "store" and removes it afterwards, so no stored
 * value carries over into the next test. Values inside their range survive the round trip, and
 * out-of-range ones come back as defaults: 12 becomes 3 and 1.5 becomes 0.5. The last test
 * restores without storing anything and expects every tree and chart setting back at its default.
 */
package com.jgoodies.prefs.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Stores and restores the tree and chart settings through java.util.prefs.
 * The keys are hidden strings, empty at run time, so they all meet at one
 * entry: the value stored last is the one that comes back.
 */
class SettingsStoreRestoreTest {

    private Preferences node;

    @BeforeEach
    void createNode() {
        // Created before every test, so each one starts from a node it alone writes to.
        node = Preferences.userNodeForPackage(getClass()).node("store");
    }

    @AfterEach
    void removeNode() throws Exception {
        // Deletes everything the test stored; the empty-preferences test relies on this to start
        // from nothing.
        node.removeNode();
    }

    /**
     * Reads into a new instance, so the result reflects only what passed through the preferences
     * node and none of the original object's state.
     */
    private TreeSettings storeAndRestore(TreeSettings stored) {
        stored.storeIn(node);
        TreeSettings restored = new TreeSettings();
        restored.restoreFrom(node);
        return restored;
    }

    private ChartSettings storeAndRestore(ChartSettings stored) {
        stored.storeIn(node);
        ChartSettings restored = new ChartSettings();
        restored.restoreFrom(node);
        return restored;
    }

    @Test
    void treeSettingsRestoreTheStoredStatisticsDepth() {
        TreeSettings settings = new TreeSettings();
        settings.setStatisticsDepth(6);
        assertEquals(6, storeAndRestore(settings).getStatisticsDepth());
    }

    @Test
    void treeSettingsClampAnOutOfRangeStatisticsDepthToTheDefault() {
        TreeSettings settings = new TreeSettings();
        settings.setStatisticsDepth(12);
        // The stored 12 comes back as 3, the default, not as the nearest in-range value.
        assertEquals(3, storeAndRestore(settings).getStatisticsDepth());
    }

    @Test
    void chartSettingsRestoreTheStoredSaturation() {
        ChartSettings settings = new ChartSettings();
        settings.setSaturation(0.7f);
        assertEquals(0.7f, storeAndRestore(settings).getSaturation());
    }

    @Test
    void chartSettingsClampAnOutOfRangeSaturationToTheDefault() {
        ChartSettings settings = new ChartSettings();
        settings.setSaturation(1.5f);
        assertEquals(0.5f, storeAndRestore(settings).getSaturation());
    }

    @Test
    void restoringFromEmptyPreferencesResetsEverySettingToItsDefault() {
        TreeSettings settings = new TreeSettings();
        settings.setBoldnessThreshold(0.5f);
        settings.setCollapseDeselectedPaths(false);
        settings.setExpandSelectedPaths(false);
        settings.setShowingLeafs(true);
        settings.setStatisticsDepth(6);
        // These chart settings belong to the tree settings, so the single restoreFrom call below
        // must reset them too.
        ChartSettings chart = settings.chartSettings();
        chart.setBrightness(0.4f);
        chart.setDepth(8);
        chart.setElementLimit(15);
        chart.setElementThreshold(0.05f);
        chart.setSaturation(0.2f);

        // Nothing was stored in the node, so every getter afterwards must report its default
        // value.
        settings.restoreFrom(node);

        assertEquals(0.1f, settings.getBoldnessThreshold());
        assertEquals(true, settings.getCollapseDeselectedPaths());
        assertEquals(true, settings.getExpandSelectedPaths());
        assertFalse(settings.isShowingLeafs());
        assertEquals(3, settings.getStatisticsDepth());
        assertEquals(0.9f, chart.getBrightness());
        assertEquals(5, chart.getDepth());
        assertEquals(9, chart.getElementLimit());
        assertEquals(0.01f, chart.getElementThreshold());
        assertEquals(0.5f, chart.getSaturation());
    }
}
