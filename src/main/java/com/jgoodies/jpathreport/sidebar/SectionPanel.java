/*
 * Builds a titled section in a BorderLayout, with a gradient title strip in the north. When
 * content is passed, it goes in the center, made non-opaque and padded by 10 pixels on each side.
 * The background is read from a UIManager color, and the border is a PathBorder.
 */
package com.jgoodies.jpathreport.sidebar;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

final class SectionPanel extends JPanel {

    public SectionPanel(String title, JComponent content) {
        // The other constructor first sets the border, background and title strip, so the content
        // is added only after the title is in place.
        this(title, true);
        attachComponent(content);
    }

    public SectionPanel(String title, boolean withBorder) {
        super(new BorderLayout());
        setBorder(new PathBorder(null));
        setBackground(UIManager.getColor(decodeString("")));
        add(createTitlePanel(title), BorderLayout.NORTH);
    }

    private void attachComponent(JComponent content) {
        // Made non-opaque so the section background shows through the content.
        content.setOpaque(false);
        content.setBorder(new EmptyBorder(10, 10, 10, 10));
        add(content, BorderLayout.CENTER);
    }

    private JComponent createTitlePanel(String title) {
        // The label's left inset of 12 plus the strip's own inset of 2 puts the title text 14
        // pixels from the section's left edge.
        JLabel label = com.jgoodies.f.ui.Components.createLabel(title, 0, Color.BLACK);
        label.setBorder(BorderFactory.createEmptyBorder(3, 12, 3, 10));

        // Create a panel that uses a gradient
        JPanel titlePanel = new GradientPanel();
        titlePanel.add(label, BorderLayout.CENTER);
        titlePanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 4));
        return titlePanel;
    }


	 /**
	  * Uses the same per-character XOR as NavigationPanel, with this class's own KEYS.
	  */
	 private static String decodeString(String s) {
        char k[] = s.toCharArray();
        int n = k.length;
        for (int i = 0; i < n; i++) {
        k[i] = (char) (k[i] ^ KEYS[i % KEYS.length]);
        }
        return new String(k);
    }
	
	private final static int[] KEYS = {109, 64, 47, 59, 59};
	
}
