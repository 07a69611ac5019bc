/*
 * Builds a sidebar form with an action bar on top, a trailing bar at the bottom, and a center
 * column between them. The center column puts a stack of action lists (general actions, favorites,
 * history) beside an info panel with a header, an icon, wrapped text and an animated progress
 * view. setUp drives the construction. The create methods assign the favoritesList, historyList
 * and animatedPanel fields, and setUp starts the animation last. refresh rebuilds the favorites
 * list and buildUi rebuilds the history list, each from the path model reached through the main
 * frame.
 */
package com.jgoodies.jpathreport.sidebar;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.animation.AnimatedPanel;
import com.jgoodies.jpathreport.controller.PathActions;
import com.jgoodies.jpathreport.controller.PathFavoritesController;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.ui.layout.Spacer;
import com.jgoodies.jpathreport.reportui.ActionPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

/**
 * A side bar panel.
 *
 */
final class NavigationPanel extends com.jgoodies.demo.progress.PersistentPanel {

    /**
     * Assigned in createHistorySection and rebuilt by buildUi; it stays null until setUp has run,
     * so buildUi must not be called before then.
     */
    private ActionPanel historyList;
    /**
     * Assigned in createFavoritesSection and rebuilt by refresh; it stays null until setUp has
     * run, so refresh must not be called before then.
     */
    private ActionPanel favoritesList;


    /**
     * Clears the favorites list and adds one action for each favorite path. All entries share a
     * single icon that is loaded once before the loop, and the loop stops early when
     * PathViewer.breakFlag is nonzero.
     */
    public void refresh() {
        favoritesList.removeAll();
        ImageIcon icon = com.jgoodies.swing.util.ResourceManager.getIcon(decodeString(""));
        for (Iterator it = getPathModel().getAllFavoritePaths().iterator(); it.hasNext();) {
            RootNode rootNode = (RootNode) it.next();
            favoritesList.addAction(PathActions.createAction(rootNode, icon));

            if (PathViewer.breakFlag != 0) break ;
        }
    }

    /**
     * Rebuilds the history list the same way refresh rebuilds favorites, but with no icon. Entries
     * come from the history collection's entryIterator and are cast to RootNode.
     */
    public void buildUi() {
        historyList.removeAll();
        for (Iterator it = getPathModel().getAllHistoryPaths().entryIterator(); it.hasNext();) {
            RootNode rootNode = (RootNode) it.next();
            historyList.addAction(PathActions.createAction(rootNode, null));

            if (PathViewer.breakFlag != 0) break ;
        }
    }

    /**
     * Sets up the ui.
     */
    public void setUp() {
        // The bars in rows 1 and 3 span columns 1 to 3. Row 2 holds the center column between two
        // spacers.
        FormLayout layout = new FormLayout(decodeString(""), decodeString(""));
        PanelBuilder builder = new PanelBuilder(layout, this);
        builder.j().setOpaque(false);
        CellConstraints cc = new CellConstraints();
        builder.a(createActionBar(), cc.a(1, 1, 3, 1));
        builder.a(createSpacer(), cc.a(1, 2));
        builder.a(createCenterColumn(), cc.a(2, 2));
        builder.a(createSpacer(), cc.a(3, 2));
        builder.a(createTrailingBar(), cc.a(1, 3, 3, 1));

        // The resize listener and the position restore run after every component is added. The
        // animation starts last, because animatedPanel is assigned by createProgressPanel, which
        // runs inside createCenterColumn.
        addResizeListener();
        restorePosition();
        animatedPanel.start();
    }


    private JComponent createActionBar() {
        JToolBar toolBar = new JToolBar(decodeString(""));
        // The trailing bar sets the same client property to TRUE.
        toolBar.putClientProperty(decodeString(""), Boolean.TRUE);
        toolBar.setBorder(Borders.TOOLBAR);
        return toolBar;
    }


    /**
     * Each call returns a new 12 by 100 Spacer. A component can belong to only one container, so
     * every spacer slot needs its own instance.
     */
    private Component createSpacer() {
        return new Spacer(new Dimension(12, 100));
    }


    /**
     * Places the lists panel and the info panel side by side, each in its own edge-bordered
     * container, with a spacer between them.
     */
    private JComponent createCenterColumn() {
        JPanel lhsPanel = new JPanel(new BorderLayout());
        lhsPanel.setOpaque(false);
        lhsPanel.add(createListsPanel());
        lhsPanel.setBorder(new com.jgoodies.swing.ui.EdgeBorder(1));

        Component spacer = createSpacer();

        // This is com.jgoodies.f.panels.GradientPanel, a different class from this package's
        // GradientPanel; it wraps the info panel.
        JPanel rhsPanel = new com.jgoodies.f.panels.GradientPanel(createInfoPanel(), false);
        rhsPanel.setBorder(new com.jgoodies.swing.ui.EdgeBorder(1));

        FormLayout layout = new FormLayout(decodeString(""), decodeString(""));
        JPanel panel = new JPanel(layout);
        CellConstraints cc = new CellConstraints();
        panel.add(lhsPanel, cc.a(1, 1));
        panel.add(spacer, cc.a(2, 1));
        panel.add(rhsPanel, cc.a(3, 1));
        return panel;
    }


    private JComponent createTrailingBar() {
        JToolBar toolBar = new JToolBar(decodeString(""));
        toolBar.putClientProperty(decodeString(""), Boolean.TRUE);
        toolBar.setBorder(Borders.TOOLBAR);
        return toolBar;
    }


    /**
     * The three sections go in rows 1, 3 and 5, and nothing is placed in rows 2 and 4.
     */
    private JComponent createListsPanel() {
        FormLayout layout = new FormLayout(decodeString(""), decodeString(""));
        JPanel panel = new ThemedPanel(this, layout);
        panel.setBorder(Borders.DLU2_BORDER);
        CellConstraints cc = new CellConstraints();
        panel.add(createActionsSection(), cc.a(1, 1));
        panel.add(createFavoritesSection(), cc.a(1, 3));
        panel.add(createHistorySection(), cc.a(1, 5));
        return panel;
    }


    private JComponent createActionsSection() {
        // Queries the registry with an empty id array and adds each action it returns to the
        // panel; the loop stops early on a nonzero PathViewer.breakFlag.
        Collection actions = com.jgoodies.actions.ActionRegistry.getActions(new String[]{});

        ActionPanel actionPanel = new ActionPanel();
        for (Iterator iter = actions.iterator(); iter.hasNext();) {
            Action action = (Action) iter.next();
            actionPanel.addAction(action);

            if (PathViewer.breakFlag != 0) break ;
        }


        return new SectionPanel(decodeString(""), actionPanel);
    }


    private JComponent createFavoritesSection() {

        // The field must exist before refresh runs, because refresh fills this field.
        favoritesList = new ActionPanel();
        refresh();

        return new SectionPanel(decodeString(""), favoritesList);
    }


    private JComponent createHistorySection() {

        // Follows the same order as the favorites section: create the field, then let buildUi fill
        // it.
        historyList = new ActionPanel();
        buildUi();

        return new SectionPanel(decodeString(""), historyList);
    }


    private JComponent createInfoPanel() {
        JLabel headerLabel = com.jgoodies.f.ui.Components.createLabel(decodeString(""), Color.BLACK);

        JLabel iconLabel = new JLabel(com.jgoodies.swing.util.ResourceManager.getIcon(decodeString("")));

        JTextArea textArea = com.jgoodies.f.ui.Components.createWrappedTextArea(com.jgoodies.swing.util.ResourceManager.getString(decodeString("")));
        textArea.setForeground(Color.BLACK);

        FormLayout layout = new FormLayout(decodeString(""), decodeString(""));
        JPanel panel = new JPanel(layout);
        panel.setBorder(Borders.DIALOG_BORDER);

        CellConstraints cc = new CellConstraints();
        panel.add(headerLabel, cc.a(1, 1));
        panel.add(iconLabel, cc.a(1, 3, decodeString("")));
        panel.add(textArea, cc.a(1, 5));
        panel.add(createProgressPanel(), cc.a(1, 7));
        return panel;
    }


    private Component createProgressPanel() {
        // The animated panel gets a fixed 200 by 50 minimum and preferred size. It is stored in
        // the field that setUp later starts.
        com.jgoodies.animation.Animation animation = Animations.createMainSequence();
        animatedPanel = new AnimatedPanel(animation, true);
        Dimension size = new Dimension(200, 50);
        animatedPanel.setMinimumSize(size);
        animatedPanel.setPreferredSize(size);
        return animatedPanel;
    }


    /**
      * Obtains and returns the application's main frame.
      */
    private PathViewer getAppFrame() {
        // Throws ClassCastException if the frame registered with AppContext is not a PathViewer.
        return (PathViewer) com.jgoodies.app.lifecycle.AppContext.getFrame();
    }


    /**
      * Uses the current main frame to find and return the
      * application's root model.
      */
    private PathFavoritesController getPathModel() {
        // The cast requires the frame's model to be a PathFavoritesController.
        return (PathFavoritesController) getAppFrame().getModel();
    }


	 /**
	  * XORs each character with KEYS, cycling through the five keys; for example, index 6 uses
	  * KEYS[1]. The output has the same length as the input.
	  */
	 private static String decodeString(String s) {
        char k[] = s.toCharArray();
        int n = k.length;
        for (int i = 0; i < n; i++) {
        k[i] = (char) (k[i] ^ KEYS[i % KEYS.length]);
        }
        return new String(k);
    }
	
	private final static int[] KEYS = {58, 61, 121, 124, 32};
	
}
