package com.jgoodies.swing.util;

// Parameter type of the package constructor of CacheResetListener.
class PrivateAccess {}
