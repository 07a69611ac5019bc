/*
 * Labeled panel variant whose separator is a plain JSeparator with a light gray background; every
 * constructor path hands title, app info and icon to the superclass.
 */
package com.jgoodies.demo.progress;

import com.jgoodies.f.panels.LabeledPanel;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JSeparator;

/**
 * A labeled panel that uses a light gray separator.
*/
final class SeparatorEntry extends LabeledPanel {
    
    private SeparatorEntry(String title, String appInfo, Icon icon) {
        super(title, appInfo, icon);
    }

    SeparatorEntry(String title, String appInfo, Icon icon, PanelMarker marker) {
        this(title, appInfo, icon);
    }

    protected JComponent createSeparator() {
        JSeparator separator = new JSeparator();
        // Each call builds a new separator with the RGB background 220, 220, 220.
        separator.setBackground(new Color(220, 220, 220));
        return separator;
    }

}
