/*
 * Forwards every property change event, whatever it holds, to
 * WindowBoundsTracker.invokeRestoreBounds for the owner it was built with.
 */
package com.jgoodies.swing.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property changes to WindowBoundsTracker's restore method.
 *
 */

final class PropertyChangeRelay implements PropertyChangeListener {

    private final WindowBoundsTracker owner;


    private PropertyChangeRelay(WindowBoundsTracker ownerIn) {
        owner = ownerIn;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        WindowBoundsTracker.invokeRestoreBounds(owner);
    }

    /**
     * The unused AccessMarker only selects this package-visible constructor, which delegates to
     * the private one.
     */
    PropertyChangeRelay(WindowBoundsTracker ownerIn, AccessMarker marker) {
        this(ownerIn);
    }

}
