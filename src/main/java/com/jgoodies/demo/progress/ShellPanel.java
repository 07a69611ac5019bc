package com.jgoodies.demo.progress;

import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.tasks.OnceOnlyPanel;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.ScreenUtils;
import com.jgoodies.swing.components.ActionMenuItem;
import com.jgoodies.swing.components.BorderlessSplitPane;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.app.main.TreeSelection;
import com.jgoodies.prefs.settings.ExternalCommand;
import com.jgoodies.usagestats.UsageNode;
import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.ui.actions.MenuBarBuilder;
import com.jgoodies.ui.actions.NodeTree;
import com.jgoodies.statistics.view.AbstractTabbedView;
import com.jgoodies.history.HistoryActions;
import com.jgoodies.f.ui.Components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * A {@link JPanel} that supports a status that changes dynamically
 * by listening to the selected tree node, a tool bar,
 * a menu bar, and a tree combined with a collection of tabbed pages.
 * <p>
 * To use this panel you need to extend from and implement the abstract
 * create methods for the menu bar, tool bar, and the main view panel.
 */
public abstract class ShellPanel extends OnceOnlyPanel {
    
    /**
     * The gap used when creating the status label.
     */
	private static final int titleGap = LookAndFeelChoice.isWindowsLook() ? 2 : 6;
	private MenuBarBuilder menuBarBuilder;
	private JMenuBar menuBar;
	
    private NodeTree tree;
    private JSplitPane splitPane;
    protected AbstractTabbedView page;
    
    private JLabel footerLabel;
    private JLabel statusLabel;
    private JPanel headerPanel;

	private static final Dimension treeMinimumSize = new Dimension(150, 90);
	private static final Dimension pageMinimumSize = new Dimension(190, 90);
	
    
    // Abstract Methods *******************************************************
    
    /**
     * Creates and returns a non-<code>null</code> MenuBarBuilder.
     * 
     * @return the created menu bar builder
     */
    protected abstract MenuBarBuilder createMenuBarBuilder();
    
    /**
     * Creates and returns a non-<code>null</code> tool bar.
     * 
     * @return the created tool bar
     */
    protected abstract JToolBar createToolBar();
    
    /**
     * Creates and returns a non-<code>null</code> view panel.
     * 
     * @return the created view panel
     */
    protected abstract AbstractTabbedView createPage();

    
    // Builder ****************************************************************
    
    /**
     * Initializes this panel: builds the menu bar, tool bar and content,
     * registers the listeners and restores the divider location.
     */ 
    protected void doWork() {
        menuBarBuilder = createMenuBarBuilder();
        menuBar = menuBarBuilder.createMenuBar();
        
        setLayout(new BorderLayout(0, 3));
        add(createToolBar(), BorderLayout.NORTH);
        add(createContent(), BorderLayout.CENTER);
        initListeners();
        tree.setToolTipText("");
        page.refreshTabs();
        restoreDividerLocation(AppContext.getUserPreferences());
    }


    /**
     * Builds the main content area and returns a JComponent.
     * The status panel at the top and the main area 
     * that consists of a tree and a synchronized tabbed pane.
     * 
     * @return the build components
     */
    private JComponent createContent() {
        headerPanel = createStatusPanel();
        updateBorders();
        
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(headerPanel);
        northPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 1));
        
        JPanel content = new JPanel(new BorderLayout(0, 2));
        content.add(northPanel, BorderLayout.NORTH);
        content.add(createMainArea(), BorderLayout.CENTER);
        return content;
    }

    
    /**
     * Creates and returns the panel that shows the current status,
     * that means, the icon and the name of the selected tree element.
     *
     * @return the build status panel
     */
    private JPanel createStatusPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        statusLabel = Components.createLabel("", titleGap, Color.red, true);

        panel.add(statusLabel, BorderLayout.CENTER);
        return panel;
    }

    
    /**
     * Creates and returns the tree that is built from the abstract tree model.
     */
    private NodeTree createTree() {
        NodeTree result = new NodeTree(getModel());
        result.addMouseListener(getApplication().getPopupHandler());
        return result;
    }    
    
    /**
     * Builds and returns a tree in scroll panel and
     * a tabbed pane in a split pane.
     */
    private JComponent createMainArea() {
        tree = createTree();
        page = createPage();

        JComponent scrollPane = new PanelFactory().wrapInScrollPane(tree);
        scrollPane.setMinimumSize(treeMinimumSize);
        page.setMinimumSize(pageMinimumSize);
        
        splitPane = BorderlessSplitPane.create(JSplitPane.HORIZONTAL_SPLIT, scrollPane, page);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(splitPane, BorderLayout.CENTER);
        panel.add(createFooter(), BorderLayout.SOUTH);
        return panel;
    }
    
    
    private JPanel createFooter() {
        footerLabel = Components.createTitleLabel(AppContext.getConfig().getVendorAndEdition());
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(footerLabel, BorderLayout.CENTER);
        footerLabel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 3));
        return panel;
    }
    
    private int computeMaxTreeWidth() {
        return (int) Math.min(300, getApplication().getWidth() * 0.3);
    }
    
    
    
    
    // Updating ***************************************************************
    
    /**
     * Sets the borders and colors of the header panel and status label,
     * depending on whether the Windows look is in use.
     */
    void updateBorders() {
        int count = instanceCount;
        headerPanel.setBorder(LookAndFeelChoice.isWindowsLook()
                 ? BorderFactory.createEmptyBorder(0, 0, 2, 0)
                 : BorderFactory.createEmptyBorder(2, 3, 3, 3));
        statusLabel   .setBorder(LookAndFeelChoice.isWindowsLook() 
        			? BorderFactory.createEmptyBorder(2, 6, 0, 0)
        			: BorderFactory.createEmptyBorder(0, 0, 0, 0));
        Color fgColor = LookAndFeelChoice.isWindowsLook()
             ? Color.DARK_GRAY
             : Color.WHITE;
        Color bgColor = LookAndFeelChoice.isWindowsLook()
             ? Color.WHITE
             : UIManager.getColor(decode(""));
        headerPanel.setOpaque(!LookAndFeelChoice.isWindowsLook());
        headerPanel   .setBackground(bgColor);
        statusLabel   .setForeground(fgColor);
        if (PrintState.count != 0) {
            count++;
            instanceCount = count;
        }
    }


    /**
     * Returns the current page's title.
     */
    public String getPageTitle() {
        return page.getExportText();
    }
       
    
    public JMenuItem createMenuItem() {
        ExternalCommand customCommand = getModel().getCustomCommand();
		JMenuItem result = new ActionMenuItem(customCommand.getLabel(), customCommand.getIcon());
        result.addActionListener(new ActionHandler(this));
        return result;
    }

    
    /**
     * Exports the current page to a file.
     */
    public void exportPage() {
        page.exportToFile();
    }
    
    
    public void clearPage() {
        page.clearAll();
    }
    
    
    private void restoreDividerLocation(Preferences prefs) {
        Preferences node = ScreenUtils.getPreferencesNode(prefs, null);
        int dividerLocation = node.getInt(decode(""), computeMaxTreeWidth());
        
        /* If the main window has become smaller, make sure that the 
         * divider does not move close or onto the right border.
         */
        int rightSideBound = getParent().getWidth() - splitPane.getDividerSize() - pageMinimumSize.width;
        splitPane.setDividerLocation(Math.min(dividerLocation, rightSideBound));
    }
    
    
    public void saveDividerLocation(Preferences prefs) {
        Preferences node = ScreenUtils.getPreferencesNode(prefs, null);
        node.putInt(decode(""), splitPane.getDividerLocation());
    }
    
    
    /**
     * Updates the status from the currently selected node.
     */
    public void updateStatus() {
        UsageNode node = getSelectedNode();
        if (node == null)
        	return;
		statusLabel .setIcon(node.getIcon(false));
        statusLabel .setText(node.getName());
    }

    
	private UsageNode getSelectedNode() {
		return getModel().getSelectedNode();
	}

    
    /**
     * Updates this panel's UI. Once the panel is built, it also
     * revalidates the page, updates the borders and refires the selection.
     */
    public void updateUI() {
        super.updateUI();
        // Nothing more to update until the panel has been built.
        if (!isDone())
        	return;
        
        page.revalidate();
        updateBorders();
        if (getSelectedNode() != null)
        	getModel().fireSelectionChange();
    }
    
    public TreeSelection selectionOf(UsageNode node) {
    	return new TreeSelection(node, page.getSelectedKey(), page.getSelectedTitle());
    }
    

    private void initListeners() {
        tree.installListeners();
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));

        // Listen for property changes of the model
        getModel().addPropertyChangeListener(decode(""), new PropertyChangeHandler(this));
    }

    // Accessors **************************************************************
    
	protected AbstractTreeModel getModel() {
        return getApplication().getModel();
    }
    
    protected HistoryActions getHistory() { 
        return getApplication().getCache(); 
    }
    
    
    protected MainFrame getApplication() {
        return (MainFrame) AppContext.getFrame();
    }


    public NodeTree getTree() {
        return tree;
    }


    public JMenuBar getMenuBar() {
        return menuBar;
    }


    public MenuBarBuilder getMenuBarBuilder() {
        return menuBarBuilder;
    }
    
	static NodeTree treeOf(ShellPanel shell) {
		return shell.tree;
	}


	// Restores a string that is stored XOR-encoded with a cyclic key.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int index = 0, length = chars.length; index < length; index++) {
			int key;
			switch (index % 5) {
			case 0:		key = 58;		break;
			case 1:		key = 106;		break;
			case 2:		key = 96;		break;
			case 3:		key = 64;		break;
			default:	key = 2;		break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}


	public static int instanceCount;
}
