package com.jgoodies.jpathreport.ui.browser;

/** 
 * An empty marker class.
 */
class PlaceholderMarker {

}
