/*
 * On any UIManager property change, clears the FileSystemFacade singleton so that the next
 * getInstance builds a new facade with freshly loaded icons.
 */
package com.jgoodies.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class UiChangeListener implements PropertyChangeListener {
    private UiChangeListener() {
    }

    public void propertyChange(PropertyChangeEvent e) {
        FileSystemFacade.setInstance(null);
    }

    /**
     * The marker is ignored; it only lets code in this package reach the private constructor.
     */
    UiChangeListener(ChooserMarker marker) {
        this();
    }
}
