package com.jgoodies.swing.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens for property changes of the <code>UIManager</code> and resets the caches for
 * look and feel dependent choices.
 *
 */
final class CacheResetListener implements PropertyChangeListener {

    private CacheResetListener() {
    }

    /**
     * Resets the caches of look and feel dependent choices.
     */
    public void propertyChange(PropertyChangeEvent e) {
        LookAndFeelChoice.setNamedLookCache(null);
        LookAndFeelChoice.setWindowsLookCache(null);
    }

    CacheResetListener(PrivateAccess access) {
        this();
    }

}
