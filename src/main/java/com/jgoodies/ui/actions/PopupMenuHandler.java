/*
 * Builds the main frame's context menu each time the popup trigger fires, through
 * PopupTriggerAdapter's createPopupMenu hook; detectOnPressed is passed straight to the
 * superclass. The menu holds an optional custom-command item with its separator, then the back,
 * forward and commit actions from the frame's cache, then a separator. After that come an optional
 * subtitle-dependent action and a registry action, a separator, and a final registry action.
 */
package com.jgoodies.ui.actions;

import com.jgoodies.actionui.PopupMenuBuilder;
import com.jgoodies.f.ui.PopupTriggerAdapter;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.swing.components.ActionMenuItem;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Builds the context popup menu of the main frame.
 */
class PopupMenuHandler extends PopupTriggerAdapter {

    private final MainFrame     owner;

    PopupMenuHandler(MainFrame frame, boolean detectOnPressed) {
        super(detectOnPressed);
        owner = frame;
    }

    // Overriding superclass behaviour ************************************

    /**
     * Creates the popup menu; the custom command item is added only
     * if the custom command is valid.
     */
    protected JPopupMenu createPopupMenu(MouseEvent e) {
        // The builder's label comes from decode.
        PopupMenuBuilder builder = new PopupMenuBuilder(decode(""));
        // The test runs on every popup, so the custom item appears or disappears as the command's
        // validity changes, and its separator comes with it.
        if (owner.getModel().getCustomCommand().isValid()) {
            builder.addItem(owner.getDetailPanel().createMenuItem());
            builder.addSeparator();
        }
        // The navigation and commit items wrap action objects owned by the frame's cache, so their
        // enabled state follows those actions.
        builder.addItem(new ActionMenuItem(owner.getCache().getBackAction()));
        builder.addItem(new ActionMenuItem(owner.getCache().getForwardAction()));
        builder.addItem(new ActionMenuItem(owner.getCache().getCommitAction()));
        builder.addSeparator();
        // This item is added only while the frame has a non-null subtitle.
        if (owner.getSubtitle() != null)
            builder.addItem(new ActionMenuItem(ActionRegistry
                    .getAction(decode(""))));
        // Registry actions are looked up by decoded key each time the menu is built.
        builder.addItem(new ActionMenuItem(ActionRegistry
                .getAction(decode(""))));
        builder.addSeparator();
        builder.addItem(new ActionMenuItem(ActionRegistry
                .getAction(decode(""))));
        // Returns a newly built popup on every trigger; menus are not reused.
        return builder.getPopup();
    }

    /**
     * Position-keyed XOR decoder like the others, keyed by index modulo 5.
     */
    private static String decode(String cipher) {
        int i, l;
        char[] cipherchar;
        l = (cipherchar = cipher.toCharArray()).length;
        for (i = 0; i < l; i++) {
            char c;
            c = cipherchar[i];
            switch (i % 5) {
            case 0:
                c ^= 0x5a;
                break;
            case 1:
                c ^= 0x3b;
                break;
            case 2:
                c ^= 0x2d;
                break;
            case 3:
                c ^= 0x68;
                break;
            default:
                c ^= 0x67;
                break;
            }
            cipherchar[i] = c;
        }
        return new String(cipherchar);
    }
}
