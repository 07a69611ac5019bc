package com.jgoodies.swing.layout;

/**
 * Marker parameter for the package private constructor
 * of SingleVisibleLayout.
 *
 */
class LayoutMarker {
    
    LayoutMarker() {}

}
