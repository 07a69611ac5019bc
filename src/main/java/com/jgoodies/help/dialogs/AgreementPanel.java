/*
 * Holds the agreement text in a read-only editor pane plus a pair of mutually exclusive accept and
 * decline radio buttons. The constructor only creates the components; nothing is laid out until
 * the owner calls buildLayout with its button area, which places the header, the scrolled text,
 * the two radios and the buttons in a FormLayout. setPage loads the text from a URL and reapplies
 * HTML styles, and the two accessors report the user's choice.
 */
package com.jgoodies.help.dialogs;

import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.f.panels.LabeledPanel;
import com.jgoodies.f.ui.Components;
import com.jgoodies.f.ui.HtmlStyles;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public final class AgreementPanel extends JPanel {

    // Instance Fields *********************************************************

    private JEditorPane  textPane;
    private JRadioButton acceptButton;
    private JRadioButton declineButton;


    // Instance Creation *******************************************************

    public AgreementPanel() {
        // Null layout here; buildLayout later hands this panel to a PanelBuilder with a
        // FormLayout.
        super(null);
        initComponents();
    }


    // Delegating to the internal Text Panel ***********************************

    public void setPage(URL url) throws IOException {
        textPane.setPage(url);
        // Styles are applied after each load, so the freshly loaded page receives them.
        HtmlStyles.applyStyles(textPane);
    }


    // Accessors ***************************************************************

    public boolean isAcceptSelected() {
        return acceptButton.isSelected();
    }


    public boolean isDeclineSelected() {
        return declineButton.isSelected();
    }


    // Initializing ************************************************************

    private void initComponents() {
        textPane = Components.createEditorPane(false, true);
        textPane.setBackground(Components.getHeaderBackground());
        textPane.setMargin(new Insets(0, 10, 0, 5));
        acceptButton = new JRadioButton(decode(""));
        declineButton= new JRadioButton(decode(""));
        // The group makes the two choices exclusive; neither starts selected, so both accessors
        // return false until the user picks one.
        ButtonGroup group = new ButtonGroup();
        group.add(acceptButton);
        group.add(declineButton);
    }


    // Building **************************************************************

    public void buildLayout(JComponent buttonArea) {
        // The caller's button area gets an empty border built from a decoded spec before it is
        // placed in the last row.
        buttonArea.setBorder(Borders.createEmptyBorder(decode("")));

        FormLayout formLayout = new FormLayout(
            decode(""),
            decode(""));
        PanelBuilder builder    = new PanelBuilder(formLayout, this);
        CellConstraints cc = new CellConstraints();

        // Components sit only in odd rows: the header and button area span all three columns,
        // while the text and both radios sit in column 2.
        builder.add(createHeader(),       cc.xyw(1, 1, 3));
        builder.add(createScrollPane(),   cc.xy(2, 3, decode("")));
        builder.add(acceptButton,         cc.xy(2, 5));
        builder.add(declineButton,        cc.xy(2, 7));
        builder.add(buttonArea,     cc.xyw(1, 9, 3));
    }


    private JComponent createHeader() {
        return new LabeledPanel(
            decode(""),
            ResourceManager.getString(decode("")),
            ResourceManager.getIcon(decode("")));
    }


    private JComponent createScrollPane() {
        JScrollPane scrollPane = new JScrollPane(textPane);
        // A Boolean client property is set on the scroll pane under a decoded key before its key
        // strokes are moved.
        scrollPane.putClientProperty(decode(""), Boolean.TRUE);

        // Re-register the scroll pane's key strokes so that they work in the whole window.
        KeyStroke keys[] = scrollPane.getRegisteredKeyStrokes();
        for (int i = 0, j = keys.length; i < j; i++) {
            KeyStroke key = keys[i];
            // The action is fetched before unregistering, because after unregisterKeyboardAction
            // the key stroke no longer maps to it.
            ActionListener actionListener = scrollPane.getActionForKeyStroke(key);
            scrollPane.unregisterKeyboardAction(key);
            scrollPane.registerKeyboardAction(
                actionListener,
                key,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
            // When PrintState.enabled is true, only the first key stroke is moved and the rest
            // keep their original condition.
            if (com.jgoodies.core.beans.PrintState.enabled) {
                break;
            }
        }
        return scrollPane;
    }


    // Decoded Magic ***********************************************************

    private static String decode(String s) {
        // Each character is XORed with one of five constants chosen by its index modulo 5, so
        // index 3 uses 0x34; applying decode twice restores the input.
        char ac[] = s.toCharArray();

        for (int i = 0, j = ac.length; i < j; i++) {
            ac[i] ^= switch (i % 5) {
                case 0  -> 0x57;
                case 1  -> 0x77;
                case 2  -> 0x2A;
                case 3  -> 0x34;
                default -> 0x07;
            };
        }
        return new String(ac);
    }
}
