/*
 * Update-info panel variant that adds an animated area under its link label. The AnimatedPanel is
 * created once in the constructor and used by both overridden factory hooks. createComponent
 * attaches the animated panel's component listener to the whole content, so resizing the content
 * reaches the animation. createLinkPanel stacks the title label above a box that holds the
 * animated panel, fixed at 140 by 40 pixels, on a gradient background with a top edge line.
 */
package com.jgoodies.demo.progress;

import com.jgoodies.animation.Animation;
import com.jgoodies.animation.AnimatedPanel;
import com.jgoodies.f.panels.GradientPanel;
import com.jgoodies.f.ui.Components;
import com.jgoodies.swing.ui.EdgeBorder;
import com.jgoodies.help.dialogs.UpdateInfoPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows a title label above an animated panel whose animation
 * listens to size changes of the component.
 */
public final class ResizablePanel extends UpdateInfoPanel {

    private final AnimatedPanel animatedPanel;


    public ResizablePanel(Animation animation) {
        // The animated panel is made here rather than in a hook so the listener added in
        // createComponent and the panel placed in createLinkPanel are the same instance.
        animatedPanel = new AnimatedPanel(animation, true);
    }


    protected JComponent createComponent() {
        JComponent content = super.createComponent();
        // The listener is registered on the content returned by the superclass, not on the
        // animated panel itself, so it reacts to size changes of the whole content.
        content.addComponentListener(animatedPanel.createComponentListener());
        return content;
    }


    /**
     * Overrides the superclass implementation to add a sized panel
     * below the title label.
     */
    protected JComponent createLinkPanel() {
        JLabel linkLabel = Components.createTitleLabel(getUpdateUrl());
        // A 2-pixel vertical gap separates the link label from the animated box; the panel is
        // non-opaque so the background behind it shows through.
        JPanel panel = new JPanel(new BorderLayout(0, 2));
        panel.setOpaque(false);
        panel.add(linkLabel,       BorderLayout.NORTH);
        panel.add(createSizedPanel(), BorderLayout.CENTER);
        return panel;
    }

    private Component createSizedPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        Dimension size = new Dimension(140, 40);
        // Preferred and minimum sizes are set to the same 140 by 40 pixels, so the animated area
        // is laid out at that size.
        animatedPanel.setPreferredSize(size);
        animatedPanel.setMinimumSize(size);
        panel.add(new GradientPanel(animatedPanel, true));
        // The top edge border draws a separating line between the link label and the animated box.
        panel.setBorder(new EdgeBorder(SwingConstants.TOP));
        return panel;
    }

    /**
     * Decodes an encoded string.
     */
    private static String decode(String aString) {
        // XORs each character with one of five keys chosen by its index modulo 5, so running the
        // routine twice on a string gives back the input.
        char[] chars = aString.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            switch(i % 5) {
                case 0: chars[i] ^= 74; break;
                case 1: chars[i] ^= 72; break;
                case 2: chars[i] ^= 102; break;
                case 3: chars[i] ^= 112; break;
                default: chars[i] ^= 76; break;
            }
        }
        return new String(chars);
    }
}
