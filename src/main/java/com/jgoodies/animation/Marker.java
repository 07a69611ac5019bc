/*
 * An interface that declares no methods, so implementing it adds only a type.
 */
package com.jgoodies.animation;

public interface Marker {

}
