/*
 * Wraps a given component in a JScrollPane and places it under a header row, returning a new
 * BorderLayout panel. wrapInScrollPane calls buildHeader, which puts a title label in the center
 * and the tool bar from buildToolBar on the east, and frames the row with a TwoToneBorder plus
 * empty padding. The label text, the scroll pane's client property key, the tool bar name and both
 * action ids come from the local decode helper. The tool bar's two actions are looked up in the
 * global ActionRegistry each time a header is built.
 */
package com.jgoodies.demo.progress;

import com.jgoodies.actionui.ToolBarBuilder;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.actions.ModelAction;
import com.jgoodies.forms.factories.Borders;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Builds a panel with a header, consisting of a title and a tool bar,
 * above a scroll pane.
 */
final class PanelFactory {

    /**
     * Decorates the given panel, i.e. wraps it in a JScrollPane.
     *
     * @param panel  the panel to wrap
     * @return the decorated panel
     */
    public JComponent wrapInScrollPane(JComponent panel) {
        JPanel decorated = new JPanel(new BorderLayout());
        decorated.add(buildHeader(),            BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane(panel);
        scrollPane.putClientProperty(decode(""), Boolean.TRUE);
        // The client property is set before updateUI so that the freshly reinstalled UI delegate
        // can see it when it installs itself.
        scrollPane.updateUI();
        decorated.add(scrollPane,               BorderLayout.CENTER);
        decorated.setBorder(Borders.DLU2_BORDER);
        return decorated;
    }


    // Building ***************************************************************

    private JComponent buildHeader() {
        JPanel header = new JPanel(new BorderLayout());
        JLabel title = new JLabel(decode(""));
        title.setBorder(Borders.DLU2_BORDER);
        header.add(title,                       BorderLayout.CENTER);
        header.add(buildToolBar(),              BorderLayout.EAST);
        // The outer TwoToneBorder draws the two-toned frame, and the empty border inside it adds 5
        // pixels on the left and 2 on the right between that frame and the title and tool bar; the
        // null argument selects the package-private marker constructor, which ignores its
        // parameter.
        header.setBorder(
            BorderFactory.createCompoundBorder(
                new TwoToneBorder(null),
                BorderFactory.createEmptyBorder(0, 5, 0, 2)));
        return header;
    }


    private JComponent buildToolBar() {
        ToolBarBuilder builder = new ToolBarBuilder(decode(""));
        builder.getToolBar().setBorder(Borders.DLU2_BORDER);
        builder.addAction(ActionRegistry
            .getAction(decode("")));
        builder.addAction(ActionRegistry
            .getAction(decode("")));
        return builder.getToolBar();
    }

    /**
     * Decodes an encoded string.
     */
    private static String decode(String aString) {
        // XORs each character with one of five keys chosen by its index modulo 5, so running the
        // routine twice on a string gives back the input.
        char[] chars = aString.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:  chars[i] ^= 26; break;
                case 1:  chars[i] ^= 21; break;
                case 2:  chars[i] ^= 75; break;
                case 3:  chars[i] ^= 67; break;
                default: chars[i] ^= 92; break;
            }
        }
        return new String(chars);
    }

}
