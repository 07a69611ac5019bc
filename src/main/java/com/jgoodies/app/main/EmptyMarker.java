/*
 * Package-private class with no members or behavior of its own.
 */
package com.jgoodies.app.main;

class EmptyMarker {}
