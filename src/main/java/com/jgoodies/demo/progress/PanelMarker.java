package com.jgoodies.demo.progress;

/**
 * Marker type for the package-private constructor of TwoToneBorder.
 */
class PanelMarker {

}
