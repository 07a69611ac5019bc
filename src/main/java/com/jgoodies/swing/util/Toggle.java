package com.jgoodies.swing.util;

/**
 * Describes a state that may be active or inactive.
 */
public interface Toggle {
	boolean isActive();
}
