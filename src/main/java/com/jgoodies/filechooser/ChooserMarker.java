package com.jgoodies.filechooser;

class ChooserMarker {
    // Marker type for the package-private constructor that delegates
    // to the private one.
    
}
