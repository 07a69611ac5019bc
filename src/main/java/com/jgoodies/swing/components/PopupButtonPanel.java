/*
 * Pairs an existing button with a narrow arrow button that opens a popup menu below the main
 * button. The arrow's model takes its selected and rollover state from the main button's model and
 * ORs its armed and pressed state with it, so the arrow highlights along with the button. A
 * popupVisible flag, kept by a popup menu listener, stops the mouse-exit handlers from clearing
 * rollover while the menu is open. The pair sits side by side in this panel, or can be added
 * straight to a tool bar through addTo.
 */
package com.jgoodies.swing.components;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import com.jgoodies.a.h.DownArrowIcon;
import com.jgoodies.a.h.ToolButton;
import com.jgoodies.swing.util.ComponentRefresher;
import com.jgoodies.swing.util.FixedSizeIcon;
import com.jgoodies.swing.util.OverlayIcon;

/**
 * Shows a button with an attached arrow. If the arrow is pressed,
 * it shows a popup menu.
 */
public final class PopupButtonPanel extends JPanel {

    private final JButton button;
    private final JPopupMenu popupMenu;

    // The popupArrow needs to be accessed by updateUI().
    private AbstractButton popupArrow;

    /**
     * True from popupMenuWillBecomeVisible until the menu is hidden or cancelled; the static
     * accessors expose it to listeners in another package.
     */
    private boolean popupVisible = false;


    public PopupButtonPanel(JButton button, JPopupMenu popupMenu) {
        // Starts with no layout manager; build installs a GridBagLayout once both fields are
        // assigned.
        super(null);
        this.button = button;
        this.popupMenu = popupMenu;
        build();
    }


    public void addTo(JToolBar toolBar) {
        // Adding the two buttons to the tool bar moves them out of this panel, since a component
        // has one parent; the arrow's maximum size is then synced so the tool bar does not widen
        // it.
        toolBar.add(button);
        toolBar.add(popupArrow);
        syncArrowSize();
    }


    //////////////////
    // Building

    private void build() {
        // The arrow must exist before the layout steps below add it.
        popupArrow = createPopupArrow();

        button.getModel().addChangeListener(new RepaintChangeListener());
        button.addMouseListener(new ButtonRolloverMouseListener());
        popupMenu.addPopupMenuListener(new PopupRolloverListener());

        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // Vertical fill, with the arrow taking the rest of the row, makes both buttons as tall as
        // the row, with no extra width given to either.
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.weightx = 0.0d;
        add(button, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        add(popupArrow, constraints);

        setOpaque(false);
    }


    private AbstractButton createPopupArrow() {
        Icon icon = button.getIcon();
        // Without an icon the height falls back to 16; a 24-pixel icon gives an overlay 24 high
        // and as wide as the down arrow, with the arrow centred in it.
        int iconHeight = icon != null ? icon.getIconHeight() : 16;
        Icon arrow = new DownArrowIcon();
        OverlayIcon overlayIcon =
            new OverlayIcon(
                new FixedSizeIcon(
                    new Dimension(arrow.getIconWidth(), iconHeight)),
                arrow,
                SwingConstants.CENTER);

        // The arrow shares the armed, pressed, selected and rollover state of the button
        AbstractButton button = new ToolButton(overlayIcon);
        // Here button is the new arrow, shadowing the field; this.button is the main button whose
        // model is shared.
        button.setModel(new DelegatingButtonModel(this.button.getModel()));
        button.addActionListener(new PopupShowListener());
        button.addMouseListener(new PopupRolloverMouseListener());
        Insets margin = button.getMargin();
        // Zero side margins keep the arrow button as narrow as its icon.
        button.setMargin(new Insets(margin.top, 0, margin.bottom, 0));
        return button;
    }


    // Overriding Superclass Behavior ************************************

    @Override
    public float getAlignmentX() {
        // Reports the main button's alignment so containers that honour alignment line the panel
        // up like the button.
        return button.getAlignmentX();
    }


    @Override
    public Dimension getMaximumSize() {
        // Capping the maximum at the preferred size keeps the panel from being stretched.
        return getPreferredSize();
    }


    @Override
    public void updateUI() {
        super.updateUI();

        // During construction of the superclass JPanel, which is
        // prior to construction in this class, updateUI() is invoked.
        // Besides, there may be no popupMenu yet.
        if (null == popupMenu) {
            return;
        }

        // The menu is not in this panel's component tree, so a look-and-feel change would
        // otherwise not reach it.
        ComponentRefresher.refresh(popupMenu);
        syncArrowSize();
    }


    // Helper Methods *****************************************************

    private void syncArrowSize() {
        // Gives the arrow a maximum of its own minimum width and the main button's minimum height.
        Dimension buttonMin = button.getMinimumSize();
        Dimension arrowMin = popupArrow.getMinimumSize();
        buttonMin.width = arrowMin.width;
        popupArrow.setMaximumSize(buttonMin);
    }

    // Access for the listeners in com.jgoodies.a.h *********************

    public static AbstractButton getButton(PopupButtonPanel panel) {
        return panel.button;
    }

    public static JPopupMenu getPopupMenu(PopupButtonPanel panel) {
        return panel.popupMenu;
    }

    public static AbstractButton getPopupArrow(PopupButtonPanel panel) {
        return panel.popupArrow;
    }

    public static boolean isPopupVisible(PopupButtonPanel panel) {
        return panel.popupVisible;
    }

    public static void setPopupVisible(PopupButtonPanel panel, boolean visible) {
        panel.popupVisible = visible;
    }

    // Inner Classes ******************************************************

    private final class PopupRolloverMouseListener extends MouseAdapter {

        @Override
        public void mouseEntered(MouseEvent e) {
            // Rollover is switched on only for an enabled arrow.
            AbstractButton arrow = (AbstractButton) e.getSource();
            if (arrow.isEnabled()) {
                arrow.setRolloverEnabled(true);
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            AbstractButton arrow = (AbstractButton) e.getSource();
            // While the menu is open, the arrow keeps its rollover after the pointer leaves it.
            if (!popupVisible) {
                arrow.setRolloverEnabled(false);
            }
        }
    }

    private final class PopupRolloverListener implements PopupMenuListener {

        public void popupMenuCanceled(PopupMenuEvent e) {
            popupVisible = false;
            // getMousePosition is null when the pointer is outside the arrow; if the pointer is
            // still over it, rollover stays on.
            if (null != popupArrow.getMouseListeners()
                && null != popupArrow.getMouseMotionListeners()
                && popupArrow.getMousePosition() != null) {
                return;
            }
            popupArrow.setRolloverEnabled(false);
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            popupVisible = false;
            // The same rule applies to the main button: its rollover is cleared only once the
            // pointer has left it.
            if (null != button.getMouseListeners()
                && null != button.getMouseMotionListeners()
                && button.getMousePosition() != null) {
                return;
            }
            button.getModel().setRollover(false);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            popupVisible = true;
        }
    }

    private final class PopupShowListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Places the menu's top-left corner at the main button's bottom-left; for a
            // 24-pixel-high button that is (0, 24) in button coordinates.
            popupMenu.show(button, 0, button.getHeight());
        }
    }

    private final class RepaintChangeListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            // Any change to the main button's model repaints the panel, so the arrow that reads
            // that state redraws too.
            repaint();
        }
    }

    private final class ButtonRolloverMouseListener extends MouseAdapter {

        @Override
        public void mouseExited(MouseEvent e) {
            // Keeps the main button highlighted while its menu is open.
            if (!popupVisible) {
                button.getModel().setRollover(false);
            }
        }
    }

    private static final class DelegatingButtonModel extends DefaultButtonModel {

        private final ButtonModel masterModel;


        DelegatingButtonModel(ButtonModel masterModel) {
            this.masterModel = masterModel;
        }


        @Override
        public boolean isArmed() {
            // Armed and pressed are true if either the main model or this model's own state is
            // set, so the arrow looks pressed when either button is pressed.
            return masterModel.isArmed() || super.isArmed();
        }


        @Override
        public boolean isPressed() {
            return masterModel.isPressed() || super.isPressed();
        }


        @Override
        public boolean isSelected() {
            // Selected and rollover come only from the main model; values stored in this model for
            // them are not consulted.
            return masterModel.isSelected();
        }


        @Override
        public boolean isRollover() {
            return masterModel.isRollover();
        }
    }

}
