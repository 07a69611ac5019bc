/*
 * Puts a PopupButtonPanel on a tool bar in a visible frame and clicks its arrow. It then checks
 * that the menu is showing and that its invoker is the button itself, not the arrow.
 */
package com.jgoodies.swing.components;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The arrow of a button placed on a tool bar opens its menu below the button. */
class PopupButtonPanelTest {

    @Test
    void arrowOnAToolBarShowsTheMenu() throws Exception {
        JPopupMenu menu = new JPopupMenu();
        menu.add("x");
        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                JButton button = new JButton("b");
                PopupButtonPanel panel = new PopupButtonPanel(button, menu);
                JToolBar toolBar = new JToolBar();
                panel.addTo(toolBar);
                frame.add(toolBar);
                frame.pack();
                // The frame must be showing before the click, because a popup menu is placed
                // relative to its invoker's position on screen.
                frame.setVisible(true);
                PopupButtonPanel.getPopupArrow(panel).doClick();
                assertTrue(menu.isVisible());
                assertSame(button, menu.getInvoker());
            });
        } finally {
            // Disposes the frame on the event thread even when an assertion fails, so no window
            // outlives the test.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
