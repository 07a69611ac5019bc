package com.jgoodies.actions;

/**
 * A constructor tag that is used to avoid accidental access to the constructors.
 */
class ConstructorTag {
    ConstructorTag() {
    }
}
