package com.jgoodies.f.panels;

/**
 * An empty marker class.
 *
 */
class EmptyMarker {

}
