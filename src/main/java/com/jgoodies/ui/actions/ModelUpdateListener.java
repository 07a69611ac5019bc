/*
 * Reacts to property changes from the main frame. A new value of type StatisticFormat triggers
 * measure computation. One property name triggers a full refresh through the controller, and
 * another pushes the new value onto the frame's cache and then updates the menu state. The three
 * tests are independent, so one event can run several of them, except where the early return stops
 * it.
 */
package com.jgoodies.ui.actions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.jgoodies.usagestats.StatisticFormat;

/**
 * Refreshes the main frame or updates its cache on property changes.
 */
class ModelUpdateListener implements PropertyChangeListener {

    private final MainFrame     owner;

    ModelUpdateListener(MainFrame receiver) {
        owner = receiver;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getNewValue() instanceof StatisticFormat)
            owner.computeMeasures();
        if (decode("")
                .equals(evt.getPropertyName())) {
            owner.getController().refreshAll();
            // With pendingChanges at zero, the listener stops after the refresh and skips the
            // cache test; otherwise the same event is also compared against the second name.
            if (MainFrame.pendingChanges == 0)
                return;
        }
        if (decode("")
                .equals(evt.getPropertyName())) {
            // The cache receives the value first, and only then is the menu state recomputed from
            // the owner.
            owner.cache.pushValue(evt.getNewValue());
            MainFrame.updateMenuStateFor(owner);
        }
    }

    /**
     * Same position-keyed XOR decoder as the other helpers, with its own five keys.
     */
    private static String decode(String cipher) {
        int i, l;
        char[] cipherchar;
        l = (cipherchar = cipher.toCharArray()).length;
        for (i = 0; i < l; i++) {
            char c;
            c = cipherchar[i];
            switch (i % 5) {
            case 1:
                c ^= 0x7d;
                break;
            case 0:
                c ^= 0x78;
                break;
            case 3:
                c ^= 0x44;
                break;
            case 2:
                c ^= 0xd;
                break;
            default:
                c ^= 0x23;
                break;
            }
            cipherchar[i] = c;
        }
        return new String(cipherchar);
    }
}
