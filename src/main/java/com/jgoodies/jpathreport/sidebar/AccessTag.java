package com.jgoodies.jpathreport.sidebar;

/**
 * Marker type whose only use is as the parameter of the
 * package-visible PathBorder constructor.
 * 
 * @see PathBorder
 */
class AccessTag {
}
