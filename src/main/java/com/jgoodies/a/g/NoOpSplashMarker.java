package com.jgoodies.a.g;

/**
 * Marker type for the package-level constructor of {@link NoOpSplash}.
 */
class NoOpSplashMarker {

}
