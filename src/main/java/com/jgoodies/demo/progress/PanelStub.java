package com.jgoodies.demo.progress;

/**
 * Marker type for the package-private constructor of CancelAction.
 */
class PanelStub {

}
