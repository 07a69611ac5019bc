package com.jgoodies.a.h;

/**
 * Marker type for the package-level constructors of the listeners,
 * the icon and the button model in this package.
 */

class ConstructorMarker {

}
