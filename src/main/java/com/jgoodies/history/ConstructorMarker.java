package com.jgoodies.history;

class ConstructorMarker {
	// Marker type for the package-private constructors that delegate
	// to the private ones.

}
