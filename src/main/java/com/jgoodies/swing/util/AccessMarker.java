package com.jgoodies.swing.util;

/**
 *  Marker parameter for the package private constructor
 *  of PropertyChangeRelay.
 *
 */
 class AccessMarker {
    
    AccessMarker() {}
}
