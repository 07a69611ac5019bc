/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jgoodies.lookandfeel.selector;

class PanelAccessMarker {
	
}
