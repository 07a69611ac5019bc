package com.jgoodies.help;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import com.jgoodies.app.BaseFrame;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.actionui.MenuBuilder;
import com.jgoodies.actionui.ToolBarBuilder;
import com.jgoodies.swing.components.BorderlessSplitPane;
import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.swing.util.ScreenUtils;
import com.jgoodies.looks.o;

/**
 * The help window for the HelpManager.
 */
final class HelpFrame extends BaseFrame {
	
    private final HelpNavigator controller;
    
    private NavigatorTreePanel  navigator;
    private HelpContentPanel    viewer;
    
    /** The split pane component to remember the divider location */
    private JSplitPane splitPane;


    // Instance Creation ******************************************************
    
    /**
     *  Constructs the help frame for the given controller.
     *  
     *  @param controller   the main controller for the HelpManager
     */
    HelpFrame(HelpNavigator controller) {
        super(controller.getTitle());
        this.controller = controller;
    }
    
    /**
     *  Shows or hides the help window.
     */
    void setHelpShown(boolean shown) {
    	if (shown) {
    		showPage(controller.getSelectedUrl());
    	} else {
    	    setVisible(false);
    	}
    }
    
    /**
     *  Shows the topic for a given URL.
     *  
     *  @param topicUrl  address of the topic to display
     */
    void showPage(URL topicUrl) {
    	if (!isVisible()) {
            showWindow();
    	} else {
            setState(Frame.NORMAL);
            setVisible(true);
    	}
		controller.setUrl(topicUrl);
    }
    
    
    // Frame Building *********************************************************
    
    /**
     *  Builds the frame; on Mac also installs the menu bar.
     *
     *  @see #createMenuBar
     */
    public void buildFrame() {
        super.buildFrame();
        if (EnvironmentInfo.isMac) {
            setJMenuBar(createMenuBar());
        }
        setTitle(getTitle());
    }
    
    /*
     * Aligns the window at the top right of the screen.
     */
    protected void installFrameDecorations() {
        ScreenUtils.alignTopRight(this);
    }

    private void createPanes() {
        navigator = new NavigatorTreePanel(controller);
        viewer = new HelpContentPanel(controller);
    }
    
    protected JComponent createContent() {
        createPanes();
        JPanel content = new JPanel(new BorderLayout(0, 3));
        content.add(createToolBar(), BorderLayout.NORTH);
        content.add(createSplitPane(), BorderLayout.CENTER);
        return content;
    }

    private JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        MenuBuilder fileMenu = new MenuBuilder(decode(""), 'F');
        fileMenu.addAction(controller.getExpandAction());
        fileMenu.addSeparator();
        fileMenu.addAction(controller.getCollapseAction());
        fileMenu.addAction(controller.getCopyUrlAction());
        menuBar.add(fileMenu.getMenu());
        
        MenuBuilder helpMenu = new MenuBuilder(decode(""), 'H');
        helpMenu.addAction(controller.getPreviousAction());
        helpMenu.addAction(controller.getNextAction());
        helpMenu.addAction(controller.getReloadAction());
        menuBar.add(helpMenu.getMenu());
        return menuBar;
    }

    private JToolBar createToolBar() {
        ToolBarBuilder toolBarBuilder = 
            new ToolBarBuilder(getTitle(), o.a);
        JToolBar toolBar = toolBarBuilder.getToolBar();
        toolBar.putClientProperty(decode(""),
                decode(""));
        toolBarBuilder.addSmallGap();
        toolBarBuilder.addAction(controller.getPreviousAction());
        toolBarBuilder.addSmallGap();
        toolBarBuilder.addAction(controller.getNextAction());
        toolBarBuilder.addSmallGap();
        toolBarBuilder.addAction(controller.getReloadAction());
        
        toolBarBuilder.addSmallGap();
        toolBarBuilder.addAction(controller.getCopyUrlAction());
        return toolBarBuilder.getToolBar();
    }


    private JComponent createSplitPane() {
        splitPane = 
            BorderlessSplitPane.create(
                    JSplitPane.HORIZONTAL_SPLIT,
                    navigator.getComponent(),
                    viewer.getComponent());
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(splitPane, BorderLayout.CENTER);
        contentPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        return contentPanel;
    }


    // Abstract and Overridden BaseFrame Methods *******************************
    
    public Dimension getDefaultSize() {
        return new Dimension(200, 200);
    }
    
    public String getTitleText() {
        return decode("");
    }

    /**
     *  Sets the default close operation to <code>HIDE_ON_CLOSE</code>.
     */
    protected void configureActions() {
    	setDefaultCloseOperation(HIDE_ON_CLOSE);
    }
    

    /*
     * The content is built in createContent, so nothing is installed here.
     */
    protected void installContent(JComponent content) {
        // Do nothing.
    }
    
    
    // Persisting States and Restoring Preferences ************************

    /*
     * Additionally stores the divider location, if the split pane exists.
     */
    protected void afterInit() {
        if (splitPane == null)
            return;
        super.afterInit();
        Preferences prefs =
            ScreenUtils.getPreferencesNode(AppContext.getUserPreferences(), this);
        prefs.putInt(decode(""), splitPane.getDividerLocation());
    }

    /**
     * Overridden to additionally restore the divider location.
     */
    protected void restorePreferences() {
        super.restorePreferences();
        Preferences prefs =
            ScreenUtils.getPreferencesNode(AppContext.getUserPreferences(), this);
        restoreDividerLocation(prefs);
    }

    /*
     * Restores the divider location.
     */
    private void restoreDividerLocation(final Preferences prefs) {
        int dividerLocation = prefs.getInt(decode(""),
                        -1);
        // Don't restore if the key didn't exist.
        if (dividerLocation == -1)
            return;
        // Don't restore if we may not see a part of the divider.
        if (dividerLocation > this.getSize().width)
            return;
        splitPane.setDividerLocation(dividerLocation);
    }
    
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            char c = chars[i];
            int k;
            switch (i % 5) {
                case 0 : k = 92; break;
                case 1 : k = 103; break;
                case 2 : k = 2; break;
                case 3 : k = 74; break;
                default : k = 105;
            }
            chars[i] = (char) (c ^ k);
        }
        return new String(chars);
    }
    
}
