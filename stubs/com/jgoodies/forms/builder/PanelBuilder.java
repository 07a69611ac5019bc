// Stand-in for the panel builder of the form layout library (outside code).
package com.jgoodies.forms.builder;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/** Fills a panel that uses a FormLayout: components, labels, titles and titled separators. */
public class PanelBuilder {

    private final JPanel panel;

    public PanelBuilder(FormLayout layout) {
        this(layout, new JPanel());
    }

    public PanelBuilder(FormLayout layout, JPanel panel) {
        this.panel = panel;
        panel.setLayout(layout);
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setBorder(Border border) {
        panel.setBorder(border);
    }

    public void setDefaultDialogBorder() {
        setBorder(Borders.DIALOG_BORDER);
    }

    public Component add(Component component, CellConstraints cellConstraints) {
        panel.add(component, cellConstraints);
        return component;
    }

    /** Adds with encoded constraints; an empty string puts it in the next free row. */
    public Component add(Component component, String encodedConstraints) {
        panel.add(component, encodedConstraints);
        return component;
    }

    public JLabel addLabel(String text, CellConstraints cellConstraints) {
        // Label, title and separator texts go to JLabel unchanged, so an ampersand stays visible;
        // the library's builder reads it as the mnemonic marker.
        return (JLabel) add(new JLabel(text), cellConstraints);
    }

    public JLabel addLabel(String text, String encodedConstraints) {
        return (JLabel) add(new JLabel(text), encodedConstraints);
    }

    public JLabel addTitle(String text, CellConstraints cellConstraints) {
        JLabel title = new JLabel(text);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        return (JLabel) add(title, cellConstraints);
    }

    /** Adds a label followed by a horizontal separator line. */
    public JComponent addSeparator(String text, CellConstraints cellConstraints) {
        JPanel separator = new JPanel(new GridBagLayout());
        separator.setOpaque(false);
        separator.add(new JLabel(text));
        GridBagConstraints line = new GridBagConstraints();
        line.weightx = 1;
        line.fill = GridBagConstraints.HORIZONTAL;
        line.insets = new Insets(0, text.isEmpty() ? 0 : 4, 0, 0);
        separator.add(new JSeparator(), line);
        return (JComponent) add(separator, cellConstraints);
    }

    // The same members under the short names some callers use.

    public JPanel j() {
        return getPanel();
    }

    public void k() {
        setDefaultDialogBorder();
    }

    public void a(Border border) {
        setBorder(border);
    }

    public Component a(Component component, CellConstraints cellConstraints) {
        return add(component, cellConstraints);
    }

    public Component a(Component component, String encodedConstraints) {
        return add(component, encodedConstraints);
    }

    public JLabel a(String text, CellConstraints cellConstraints) {
        return addLabel(text, cellConstraints);
    }

    public JLabel a(String text, String encodedConstraints) {
        return addLabel(text, encodedConstraints);
    }

    public JLabel b(String text, CellConstraints cellConstraints) {
        return addTitle(text, cellConstraints);
    }

    public JComponent c(String text, CellConstraints cellConstraints) {
        return addSeparator(text, cellConstraints);
    }
}
