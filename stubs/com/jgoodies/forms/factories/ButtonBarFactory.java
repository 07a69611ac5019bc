// Stand-in for the button bar factory of the form layout library (outside code).
package com.jgoodies.forms.factories;

import com.jgoodies.forms.builder.ButtonBarBuilder;

import javax.swing.JButton;
import javax.swing.JPanel;

/** Builds common button bars. */
public final class ButtonBarFactory {

    private ButtonBarFactory() {
    }

    public static JPanel buildLeftAlignedBar(JButton... buttons) {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.addGriddedButtons(buttons);
        builder.addGlue();
        return builder.getPanel();
    }

    public static JPanel buildRightAlignedBar(JButton... buttons) {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.addGlue();
        builder.addGriddedButtons(buttons);
        return builder.getPanel();
    }

    /** Back and finish side by side, then cancel after a wider gap, all at the right. */
    public static JPanel buildWizardBar(JButton back, JButton finish, JButton cancel) {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.addGlue();
        builder.addGridded(back);
        builder.addRelatedGap();
        builder.addGridded(finish);
        builder.addUnrelatedGap();
        builder.addGridded(cancel);
        return builder.getPanel();
    }
}
