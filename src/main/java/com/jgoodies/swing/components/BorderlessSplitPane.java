/*
 * Wraps JSplitPane so that each time a new UI is installed, the divider's border is replaced by an
 * empty one while the bordered flag is false. Every constructor funnels into the four-argument
 * one. The static factory also clears the outer border and turns off one-touch expansion.
 */
package com.jgoodies.swing.components;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * A split pane whose divider border is removed whenever the UI is
 * updated, unless the pane is bordered.
 * 
 * @see javax.swing.JSplitPane
 */

public final class BorderlessSplitPane extends JSplitPane {

    /**
     * Read through isBordered by updateUI; while it is false, divider borders are stripped.
     */
    private boolean bordered = false;


    public BorderlessSplitPane() {
        // Defaults to a horizontal split without continuous layout, with two buttons labelled from
        // UIManager strings.
        this(
            JSplitPane.HORIZONTAL_SPLIT,
            false,
            new JButton(UIManager.getString(unscramble(""))),
            new JButton(UIManager.getString(unscramble(""))));
    }


    public BorderlessSplitPane(
        int newOrientation,
        Component newLeftComponent,
        Component newRightComponent) {
        this(newOrientation, false, newLeftComponent, newRightComponent);
    }


    public BorderlessSplitPane(
        int newOrientation,
        boolean newContinuous,
        Component newLeftComponent,
        Component newRightComponent) {
        super(newOrientation, newContinuous, newLeftComponent, newRightComponent);
    }


    // Factory ************************************************************

    public static BorderlessSplitPane create(
        int orientation,
        Component leftComponent,
        Component rightComponent) {
        BorderlessSplitPane result =
            new BorderlessSplitPane(orientation, leftComponent, rightComponent);
        result.setBorder(BorderFactory.createEmptyBorder());
        result.setOneTouchExpandable(false);
        return result;
    }


    // Accessing **********************************************************

    public boolean isBordered() {
        return bordered;
    }


    // Overriding Superclass Behavior ************************************

    @Override
    public void updateUI() {
        // The super call installs a fresh UI and divider, so the border has to be removed after
        // it. JSplitPane's constructor calls updateUI before this class's field initializers run,
        // when bordered is still the default false, so the first divider loses its border too.
        super.updateUI();
        if (!isBordered())
            removeDividerBorder();
    }


    private void removeDividerBorder() {
        SplitPaneUI splitPaneUi = getUI();
        // Only the Basic UI family exposes its divider here; under any other UI the divider keeps
        // its border.
        if (splitPaneUi instanceof BasicSplitPaneUI) {
            BasicSplitPaneUI basicUi = (BasicSplitPaneUI) splitPaneUi;
            basicUi
                .getDivider()
                .setBorder(BorderFactory.createEmptyBorder());
        }
    }

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            // Each character is XORed with one of five constants picked by its index modulo 5, so
            // indices 0 and 5 share a key; applying the method twice returns the input.
            chars[i] ^= switch (i % 5) {
            case 0 -> 15;
            case 1 -> 29;
            case 2 -> 88;
            case 3 -> 96;
            default -> 109;
            };
        }
        return new String(chars);
    }

}
