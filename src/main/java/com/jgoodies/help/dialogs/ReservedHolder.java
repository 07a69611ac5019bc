package com.jgoodies.help.dialogs;

/**
 * Marker type used as parameter of the package-private constructor
 * of {@link OpenHomepageAction}.
 *
 */
class ReservedHolder {
}
