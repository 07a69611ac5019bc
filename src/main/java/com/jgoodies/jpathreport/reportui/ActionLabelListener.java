/*
 * Makes a label inside an ActionPanel act like a link. Hovering recolors the label's text from the
 * look-and-feel table and makes the label opaque, so its background shows. Leaving recolors the
 * text and hides the background again. Pressing the mouse runs the bound Action, with the panel as
 * the event source.
 */
package com.jgoodies.jpathreport.reportui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.UIManager;

class ActionLabelListener extends MouseAdapter {
    private final JLabel label;
    private final Action action;
    private final ActionPanel panel;

	ActionLabelListener(ActionPanel panel, JLabel label, Action action) {
        this.panel = panel;
        this.label = label;
        this.action = action;
    }
    
    public void mouseEntered(MouseEvent e) {
        label.setForeground(UIManager.getColor(decode("")));
        // JLabel paints its background only while opaque; ColoredLabel supplies that background
        // color from UIManager.
        label.setOpaque(true);
    }

    public void mouseExited(MouseEvent e) {
        label.setForeground(UIManager.getColor(decode("")));
        label.setOpaque(false);
    }

    public void mousePressed(MouseEvent e) {
        // The action runs on press rather than on click, so it still fires if the pointer leaves
        // before release. The source is the panel, not the label, and the command string is null.
        action.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, null));
    }

    // XOR-decodes an encoded string constant.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // The key repeats every five characters, chosen by i % 5. XOR with the same key twice
        // gives back the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 122; break;
                case 1: key = 62; break;
                case 2: key = 110; break;
                case 3: key = 52; break;
                default: key = 45; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
