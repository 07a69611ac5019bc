package com.jgoodies.ui.actions;

import com.jgoodies.actionui.b;
import com.jgoodies.f.ui.a;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Builds the context popup menu of the main frame.
 */
class PopupMenuHandler extends a {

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
    protected JPopupMenu a(MouseEvent e) {
        b builder = new b(decode(""));
        if (owner.getModel().getCustomCommand().isValid()) {
            builder.a(owner.getDetailPanel().getCustomCommandItem());
            builder.d();
        }
        builder.a(new com.jgoodies.a.h.m(owner.getCache().getPrimaryAction()));
        builder.a(new com.jgoodies.a.h.m(owner.getCache().getSecondaryAction()));
        builder.a(new com.jgoodies.a.h.m(owner.getCache().getTertiaryAction()));
        builder.d();
        if (owner.getSubtitle() != null)
            builder.a(new com.jgoodies.a.h.m(com.jgoodies.a.a.a
                    .b(decode(""))));
        builder.a(new com.jgoodies.a.h.m(com.jgoodies.a.a.a
                .b(decode(""))));
        builder.d();
        builder.a(new com.jgoodies.a.h.m(com.jgoodies.a.a.a
                .b(decode(""))));
        return builder.c();
    }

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
