/*
 * Builds a scroll pane around an editor pane that shows help page content, sized for the current
 * screen. createComponent first creates and configures the editor pane, then wires it to a
 * hyperlink handler, to the navigator's shared popup listener, and to a page-change listener
 * registered on the navigator. The static accessors give those helper classes the panel's editor
 * pane and navigator.
 */
package com.jgoodies.help;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import com.jgoodies.f.ui.Components;
import com.jgoodies.app.LazyComponent;
import com.jgoodies.swing.util.ScreenUtils;

/**
 * A lazily initialized UI component that displays a page's
 * content and the popup menu.
 */
final class HelpContentPanel extends LazyComponent {

    private final HelpNavigator navigator;
    /**
     * Stays null until createComponent runs initEditorPane, so getEditorPane returns null before
     * then.
     */
    private JEditorPane         editorPane;


    HelpContentPanel(HelpNavigator navigator) {
        this.navigator = navigator;
    }


    private void initEditorPane() {
        editorPane = Components.createEditorPane();
        editorPane.setContentType(revealText(""));
        // The margin is 10 pixels on the left, 5 on the right and none at the top or bottom.
        editorPane.setMargin(new Insets(0, 10, 0, 5));
    }


    /**
     * Must run after initEditorPane, because it dereferences editorPane.
     */
    private void installListeners() {
        editorPane.addHyperlinkListener(new HyperlinkHandler(this, null));
        editorPane.addMouseListener(navigator.getPopupListener());
        navigator.addPropertyChangeListener(revealText(""),
            new PageChangeListener(this, null));
    }


    protected JComponent createComponent() {
        initEditorPane();
        installListeners();
        JComponent        component = new JScrollPane(editorPane);
        component.putClientProperty(revealText(""), Boolean.TRUE);
        component.updateUI();

        int               width     = 420;
        // The width is fixed at 420. The height is 600 on screens of at least 1024x768, 550 on
        // screens of at least 800x600, and 410 otherwise.
        int               height    = ScreenUtils.isAtLeast1024x768() ? 600
                                                                      : ScreenUtils
                                                                        .isAtLeast800x600()
                                      ? 550
                                      : 410;
        component.setPreferredSize(new Dimension(width, height));

        return component;
    }


    /**
     * Grants access to the editor pane component.
     */
    static JEditorPane getEditorPane(HelpContentPanel panel) {
        return panel.editorPane;
    }


    static HelpNavigator getNavigator(HelpContentPanel panel) {
        return panel.navigator;
    }


    /**
     * Decodes an encoded string constant.
     */
    private static String revealText(String text) {
        char[] chars = text.toCharArray();

        // Each char is XORed with one of five fixed values picked by its index modulo 5. The
        // result has the input's length, and applying the method twice returns the input.
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
            case 0:
                chars[i] ^= (char) 17;
                break;

            case 1:
                chars[i] ^= (char) 28;
                break;

            case 2:
                chars[i] ^= (char) 8;
                break;

            case 3:
                chars[i] ^= (char) 59;
                break;

            default:
                chars[i] ^= (char) 41;
                break;
            }
        }

        return new String(chars);
    }

}
