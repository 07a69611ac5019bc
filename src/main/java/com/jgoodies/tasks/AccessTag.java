package com.jgoodies.tasks;

/**
 * 
 * An access tag class that is added here to allow the
 * access of private constructors by the non-private 
 * static creator methods. The additional access tag
 * parameter is always null and is used ONLY to satisfy the 
 * Java compiler.
 *
 */
class AccessTag {
	
}
