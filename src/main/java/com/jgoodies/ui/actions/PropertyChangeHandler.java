/*
 * Updates a NodeTree on property changes: two property names cause NodeTree.reselect, and two
 * others reinstall its renderer. pendingChanges is read once at entry. When it is zero, the first
 * matching branch returns; otherwise the event is compared against every later name as well.
 */
package com.jgoodies.ui.actions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Reselects or reinstalls the renderer of a {@link NodeTree} on property changes.
 */
class PropertyChangeHandler implements PropertyChangeListener {

    private final NodeTree              owner;

    PropertyChangeHandler(NodeTree tree) {
        owner = tree;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        int flag;
        flag = MainFrame.pendingChanges;
        if (decode("")
                .equals(evt.getPropertyName())) {
            NodeTree.reselect(owner);
            // Stops after the first match only when pendingChanges was zero at entry.
            if (flag == 0)
                return;
        }
        if (decode("")
                .equals(evt.getPropertyName())) {
            NodeTree.reselect(owner);
            if (flag == 0)
                return;
        }
        if (decode("")
                .equals(evt.getPropertyName())) {
            // Reinstalling the renderer runs for either of the last two names.
            owner.installRenderer();
            if (flag == 0)
                return;
        }
        if (decode("")
                .equals(evt.getPropertyName()))
            owner.installRenderer();
    }

    /**
     * Same position-keyed XOR decoder, with this class's own five keys.
     */
    private static String decode(String cipher) {
        int i, l;
        char[] cipherchar;
        l = (cipherchar = cipher.toCharArray()).length;
        for (i = 0; i < l; i++) {
            char c;
            c = cipherchar[i];
            switch (i % 5) {
            case 1:
                c ^= 0x64;
                break;
            case 0:
                c ^= 0x74;
                break;
            case 3:
                c ^= 0x3a;
                break;
            case 2:
                c ^= 0x63;
                break;
            default:
                c ^= 0xb;
                break;
            }
            cipherchar[i] = c;
        }
        return new String(cipherchar);
    }
}
