// Stand-in for the button bar builder of the form layout library (outside code).
package com.jgoodies.forms.builder;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Lays out buttons in a row; gridded buttons share one width. */
public class ButtonBarBuilder {

    private final JPanel panel = new JPanel();
    private final List<JComponent> gridded = new ArrayList<>();
    private final List<Dimension> naturalSizes = new ArrayList<>();

    public ButtonBarBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setDefaultButtonBarGapBorder() {
        panel.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
    }

    public void addGlue() {
        panel.add(Box.createHorizontalGlue());
    }

    public void addRelatedGap() {
        panel.add(Box.createHorizontalStrut(Sizes.dialogUnitXAsPixel(3, panel)));
    }

    public void addUnrelatedGap() {
        panel.add(Box.createHorizontalStrut(Sizes.dialogUnitXAsPixel(7, panel)));
    }

    public void addFixed(JComponent component) {
        panel.add(component);
    }

    /** Adds a button that gets the width of the widest gridded button. */
    public void addGridded(JComponent component) {
        gridded.add(component);
        naturalSizes.add(component.getPreferredSize());
        int width = 0;
        for (Dimension each : naturalSizes) {
            width = Math.max(width, each.width);
        }
        for (int i = 0; i < gridded.size(); i++) {
            Dimension size = new Dimension(width, naturalSizes.get(i).height);
            gridded.get(i).setPreferredSize(size);
            gridded.get(i).setMaximumSize(size);
        }
        panel.add(component);
    }

    /** Adds a gridded button that may also grow wider. */
    public void addGriddedGrowing(JComponent component) {
        addGridded(component);
        component.setMaximumSize(new Dimension(Short.MAX_VALUE, component.getPreferredSize().height));
    }

    public void addGriddedButtons(JButton[] buttons) {
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0) {
                addRelatedGap();
            }
            addGridded(buttons[i]);
        }
    }

    // The same members under the short names some callers use.

    public JPanel j() {
        return getPanel();
    }

    public void m() {
        setDefaultButtonBarGapBorder();
    }

    public void n() {
        addGlue();
    }

    public void a(JComponent component) {
        addFixed(component);
    }

    public void a(JButton[] buttons) {
        addGriddedButtons(buttons);
    }
}
