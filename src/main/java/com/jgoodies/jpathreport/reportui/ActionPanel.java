/*
 * Builds a vertical list of clickable action labels. Each addAction call turns an Action into a
 * ColoredLabel with a hand cursor, using the Action's values for its text and icon. It wires an
 * ActionLabelListener to the label and appends it as a new row of the panel's FormLayout, so rows
 * appear in call order.
 */
package com.jgoodies.jpathreport.reportui;

import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.swing.util.ResourceManager;

public final class ActionPanel extends JPanel {
    /**
     * Fallback icon for any action without an icon value of its own; it is loaded once per panel.
     */
    private final Icon defaultIcon = ResourceManager.getIcon(decode(""));

    public ActionPanel() {
        // The row spec is empty, so the layout starts with no rows and addToLayout appends one per
        // action.
        super(new FormLayout(decode(""), ""));
    }

    public JComponent addAction(Action action) {
        JComponent label = createActionLabel(action);
        addToLayout(label);
        return label;
    }

    private void addToLayout(JComponent component) {
    	FormLayout layout = (FormLayout) getLayout();
        layout.appendRow(RowSpec.DEFAULT);
        // After appendRow, getRowCount is the new row's 1-based index. For example, the third
        // added action lands in column 1, row 3.
        CellConstraints constraints = new CellConstraints(1, layout.getRowCount());
        constraints.insets = new Insets(0, 2, 0, 4);
        add(component, constraints);
    }

    private JComponent createActionLabel(Action action) {
        // The value is cast to String, so a value of any other type under this key throws
        // ClassCastException.
        String text = (String) action.getValue(decode(""));
        Icon icon = resolveIcon(action);
        JLabel label = new ColoredLabel(this, text, icon, JLabel.LEADING);
        label.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 0));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The listener gets this panel so that each fired ActionEvent carries the panel as its
        // source.
        label.addMouseListener(new ActionLabelListener(this, label, action));
        return label;
    }

    private Icon resolveIcon(Action action) {
        Icon actionIcon = (Icon) action.getValue(decode(""));
        return actionIcon == null ? defaultIcon : actionIcon;
    }

    // XOR-decodes an encoded string constant.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 105; break;
                case 1: key = 58; break;
                case 2: key = 33; break;
                case 3: key = 123; break;
                default: key = 124; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
