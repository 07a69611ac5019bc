package com.jgoodies.help.dialogs;

import com.jgoodies.app.StandardDialog;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.f.panels.LabeledPanel;
import com.jgoodies.f.ui.Components;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * This dialog shows information about a product in an info tab
 * and a details tab.
 */
public final class AboutDialog extends StandardDialog {

    // Instance Fields *********************************************************

    private final String productName;
    private final String version;
    private final String copyright;


    // Instance Creation *******************************************************

    public AboutDialog(
        Frame parent,
        String productName,
        String version,
        String copyright) {

        // The superclass constructor runs before the fields below are assigned, so any overridden
        // hook it calls during that time sees null product data.
        super(parent);
        this.productName = productName;
        this.version     = version;
        this.copyright   = copyright;
    }


    // Overriding Superclass Behavior ******************************************

    @Override
    protected JComponent createExtraComponent() {
        // The header's first text is a decoded prefix with the version appended; a null version
        // appends the text null, as string concatenation does.
        return new LabeledPanel(
                decode("")
                    + version,
                decode(""),
                ResourceManager.getIcon(decode("")));
    }


    @Override
    protected JComponent createMainComponent() {
        // BorderLayout gives the tabs all spare space while the button bar keeps its preferred
        // height at the bottom.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTabs(),            BorderLayout.CENTER);
        panel.add(createCopyOkButtonBar(),BorderLayout.SOUTH);
        return panel;
    }


    protected JComponent createTabs() {
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.add(decode(""), createInfoTab());
        tabbedPane.add(decode(""),    createDetailsTab());
        return tabbedPane;
    }


    // Building Components *****************************************************

    private JPanel createInfoTab() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(Components.createWrappedTextArea(formatInfoText()));
        // Both tabs use the same width of 280 through ScaleFactor.DEFAULT, so the tabbed pane does
        // not change size when the user switches tabs.
        panel.setPreferredSize(
                ScaleFactor.DEFAULT.dimensionForWidth(280));
        panel.setBorder(Borders.DIALOG_BORDER);
        // Non-opaque so the tabbed pane's own background shows through.
        panel.setOpaque(false);
        return panel;
    }


    private JPanel createDetailsTab() {
        JPanel panel = new JPanel(new BorderLayout());
        JTextArea text = new JTextArea(buildDetailsText());
        // Read-only but still selectable, so the user can copy parts of the details by hand as
        // well as with the Copy button.
        text.setEditable(false);
        // The scroll pane keeps long details from widening the tab past its preferred size.
        panel.add(new JScrollPane(text));
        panel.setPreferredSize(
            ScaleFactor.DEFAULT.dimensionForWidth(280));
        panel.setBorder(Borders.DIALOG_BORDER);
        panel.setOpaque(false);
        return panel;
    }

    private JComponent createCopyOkButtonBar() {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.setDefaultButtonBarGapBorder();
        // Glue first pushes both buttons to the right edge, and the gridded calls give them a
        // common width.
        builder.addGlue();
        builder.addGriddedGrowing(createCopyButton());
        builder.addUnrelatedGap();
        builder.addGridded(createOkButton(true));
        return builder.getPanel();
    }

    private JButton createCopyButton() {
        JButton button = new JButton(decode(""));
        // The listener receives the dialog itself, so it can fetch the text through detailsTextOf
        // when clicked.
        button.addActionListener(new CopyActionListener(this));
        return button;
    }

    @Override
    protected Border createContentBorder() {
        return buttonBorder;
    }

    @Override
    protected void configureContent(JComponent content) {
        ScaleFactor.DEFAULT.scalePreferredSize(content);
    }


    // Helper Code *************************************************************

    private String formatInfoText() {
        String infoText =
            ResourceManager.getString(decode(""));
        // MessageFormat puts productName at {0} and version at {1} in the resource pattern; a
        // pattern with no placeholders comes back unchanged apart from quote handling.
        return MessageFormat.format(infoText, productName, version);
    }


    private String buildDetailsText() {
        StringBuilder builder = new StringBuilder();
        builder.append(decode(""));
        builder.append(productName);
        builder.append("\n"); //$NON-NLS-1$
        builder.append(decode(""));
        builder.append(version);
        builder.append(decode(""));
        builder.append(copyright);
        return builder.toString();
    }


    // Access for the button listeners *****************************************

    static String detailsTextOf(AboutDialog dialog) {
        // Gives package code the same text the details tab shows, built fresh on each call from
        // the stored fields.
        return dialog.buildDetailsText();
    }

    // Decoded Magic ***********************************************************

    private static String decode(String s) {
        // Each character is XORed with one of five constants picked by its index modulo 5, so
        // index 7 uses case 2, 0x16; applying decode twice restores the input, and an empty input
        // yields an empty string.
        char ac[] = s.toCharArray();

        for (int i = 0, j = ac.length; i < j; i++) {
            ac[i] ^= switch (i % 5) {
                case 0  -> 0x6C;
                case 1  -> 0x0A;
                case 2  -> 0x16;
                case 3  -> 0x20;
                default -> 0x3D;
            };
        }
        return new String(ac);
    }
}
