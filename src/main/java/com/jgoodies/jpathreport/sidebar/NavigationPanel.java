package com.jgoodies.jpathreport.sidebar;

import com.jgoodies.b.d.b;
import com.jgoodies.animation.p;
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
final class NavigationPanel extends com.jgoodies.g.b.d.j {

    private ActionPanel historyList;
    private ActionPanel favoritesList;


    public void c() {
        favoritesList.removeAll();
        ImageIcon icon = com.jgoodies.a.e.k.c(decodeString(""));
        for (Iterator it = getPathModel().getAllFavoritePaths().iterator(); it.hasNext();) {
            RootNode rootNode = (RootNode) it.next();
            favoritesList.addAction(PathActions.createAction(rootNode, icon));

            if (PathViewer.breakFlag != 0) break ;
        }
    }

    public void b() {
        historyList.removeAll();
        for (Iterator it = getPathModel().getAllHistoryPaths().iterator(); it.hasNext();) {
            RootNode rootNode = (RootNode) it.next();
            historyList.addAction(PathActions.createAction(rootNode, null));

            if (PathViewer.breakFlag != 0) break ;
        }
    }

    /**
     * Sets up the ui.
     */
    public void a() {
        com.jgoodies.b.c.h layout = new com.jgoodies.b.c.h(decodeString(""), decodeString(""));
        b builder = new b(layout, this);
        builder.j().setOpaque(false);
        com.jgoodies.b.c.b cc = new com.jgoodies.b.c.b();
        builder.a(createActionBar(), cc.a(1, 1, 3, 1));
        builder.a(createSpacer(), cc.a(1, 2));
        builder.a(createCenterColumn(), cc.a(2, 2));
        builder.a(createSpacer(), cc.a(3, 2));
        builder.a(createTrailingBar(), cc.a(1, 3, 3, 1));

        f();
        e();
        a.e();
    }


    private JComponent createActionBar() {
        JToolBar toolBar = new JToolBar(decodeString(""));
        toolBar.putClientProperty(decodeString(""), Boolean.TRUE);
        toolBar.setBorder(com.jgoodies.b.b.a.a);
        return toolBar;
    }


    private Component createSpacer() {
        return new Spacer(new Dimension(12, 100));
    }


    private JComponent createCenterColumn() {
        JPanel lhsPanel = new JPanel(new BorderLayout());
        lhsPanel.setOpaque(false);
        lhsPanel.add(createListsPanel());
        lhsPanel.setBorder(new com.jgoodies.f.a.g(1));

        Component spacer = createSpacer();

        JPanel rhsPanel = new com.jgoodies.f.b.b(createInfoPanel(), false);
        rhsPanel.setBorder(new com.jgoodies.f.a.g(1));

        com.jgoodies.b.c.h layout = new com.jgoodies.b.c.h(decodeString(""), decodeString(""));
        JPanel panel = new JPanel(layout);
        com.jgoodies.b.c.b cc = new com.jgoodies.b.c.b();
        panel.add(lhsPanel, cc.a(1, 1));
        panel.add(spacer, cc.a(2, 1));
        panel.add(rhsPanel, cc.a(3, 1));
        return panel;
    }


    private JComponent createTrailingBar() {
        JToolBar toolBar = new JToolBar(decodeString(""));
        toolBar.putClientProperty(decodeString(""), Boolean.TRUE);
        toolBar.setBorder(com.jgoodies.b.b.a.a);
        return toolBar;
    }


    private JComponent createListsPanel() {
        com.jgoodies.b.c.h layout = new com.jgoodies.b.c.h(decodeString(""), decodeString(""));
        JPanel panel = new ThemedPanel(this, layout);
        panel.setBorder(com.jgoodies.b.b.a.d);
        com.jgoodies.b.c.b cc = new com.jgoodies.b.c.b();
        panel.add(createActionsSection(), cc.a(1, 1));
        panel.add(createFavoritesSection(), cc.a(1, 3));
        panel.add(createHistorySection(), cc.a(1, 5));
        return panel;
    }


    private JComponent createActionsSection() {
        Collection actions = com.jgoodies.a.a.a.a(new String[]{});

        ActionPanel actionPanel = new ActionPanel();
        for (Iterator iter = actions.iterator(); iter.hasNext();) {
            Action action = (Action) iter.next();
            actionPanel.addAction(action);

            if (PathViewer.breakFlag != 0) break ;
        }


        return new SectionPanel(decodeString(""), actionPanel);
    }


    private JComponent createFavoritesSection() {

        favoritesList = new ActionPanel();
        c();

        return new SectionPanel(decodeString(""), favoritesList);
    }


    private JComponent createHistorySection() {

        historyList = new ActionPanel();
        b();

        return new SectionPanel(decodeString(""), historyList);
    }


    private JComponent createInfoPanel() {
        JLabel headerLabel = com.jgoodies.f.a.f.a(decodeString(""), Color.BLACK);

        JLabel iconLabel = new JLabel(com.jgoodies.a.e.k.c(decodeString("")));

        JTextArea textArea = com.jgoodies.f.a.f.d(com.jgoodies.a.e.k.b(decodeString("")));
        textArea.setForeground(Color.BLACK);

        com.jgoodies.b.c.h layout = new com.jgoodies.b.c.h(decodeString(""), decodeString(""));
        JPanel panel = new JPanel(layout);
        panel.setBorder(com.jgoodies.b.b.a.e);

        com.jgoodies.b.c.b cc = new com.jgoodies.b.c.b();
        panel.add(headerLabel, cc.a(1, 1));
        panel.add(iconLabel, cc.a(1, 3, decodeString("")));
        panel.add(textArea, cc.a(1, 5));
        panel.add(createProgressPanel(), cc.a(1, 7));
        return panel;
    }


    private Component createProgressPanel() {
        com.jgoodies.e.a.c animation = Animations.createMainSequence();
        a = new p(animation, true);
        Dimension size = new Dimension(200, 50);
        a.setMinimumSize(size);
        a.setPreferredSize(size);
        return a;
    }


    /**
      * Obtains and returns the application's main frame.
      */
    private PathViewer getAppFrame() {
        return (PathViewer) com.jgoodies.a.c.c.c();
    }


    /**
      * Uses the current main frame to find and return the
      * application's root model.
      */
    private PathFavoritesController getPathModel() {
        return (PathFavoritesController) getAppFrame().getController();
    }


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
