package com.jgoodies.jpathreport.ui.browser;

/**
 * Marker parameter type of the package-private constructors of
 * the listeners that <code>FavoritesPanel</code> creates.
 */
class ActionToken {

}
