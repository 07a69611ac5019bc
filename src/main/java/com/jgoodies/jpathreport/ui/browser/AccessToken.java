package com.jgoodies.jpathreport.ui.browser;

/**
 * Marker parameter type of the package-private constructors of
 * the helper classes that <code>FavoritesDialog</code> creates.
 */
class AccessToken {

}
