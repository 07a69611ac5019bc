/*
 * Empty class whose type is an extra parameter of the package's listener constructors.
 */
package com.jgoodies.lookandfeel.selector;

class AccessMarker {

}
