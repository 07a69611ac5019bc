/*
 * Swing action that forwards its invocation to the owning ProductInfoDialog's openHomepage. Its
 * name and one property key come from decrypt, and that key holds the char code of 'S'.
 */
package com.jgoodies.help.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Delegates to {@link ProductInfoDialog#openHomepage()}.
 *
 */
final class OpenHomepageAction extends AbstractAction {

    private final ProductInfoDialog owner;

    private OpenHomepageAction(ProductInfoDialog owner) {
        super(decrypt(""));
        this.owner = owner;
        putValue(decrypt(""), new Integer('S'));
    }


    /**
     * The second parameter is unused; it only gives this constructor a signature distinct from the
     * private one.
     */
    OpenHomepageAction(ProductInfoDialog owner, ReservedHolder marker) {
        this(owner);
    }


    public void actionPerformed(ActionEvent e) {
        owner.openHomepage();
    }


    private static String decrypt(String str) {
        final char[] key = { 75, 101, 52, 30, 20 };
        char[] value = str.toCharArray();
        for(int index = 0, length = value.length; index < length; index++) {
            // XOR with a five-char key repeated along the string.
            value[index] = (char) (value[index] ^ key[index % key.length]);
        }
        return new String(value);
    }
}
