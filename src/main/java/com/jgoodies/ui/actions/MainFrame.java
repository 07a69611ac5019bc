/*
 * Builds the main window's content as a card panel holding a navigation panel, a detail panel and
 * a status panel, and switches the visible card, the menu bar and the title as the user dives into
 * the tree or resets. Subclasses supply the navigation and detail panels. The tree model, task
 * controller and settings are all reached through the controller, so setController must run before
 * createContent, showWindow or any model accessor. Selection history lives in the cache, whose
 * changes reach the model through SelectionSyncListener. Presentation-setting changes reach
 * refreshTree through TreeRefreshListener.
 */
package com.jgoodies.ui.actions;

import com.jgoodies.app.BaseFrame;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.actions.ModelAction;
import com.jgoodies.swing.layout.CardPanel;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.a.g.SplashManager;
import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.swing.util.ScreenUtils;
import com.jgoodies.history.HistoryActions;
import com.jgoodies.f.ui.PopupTriggerAdapter;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.demo.progress.PersistentPanel;
import com.jgoodies.demo.progress.ProgressPanel;
import com.jgoodies.demo.progress.ShellPanel;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.app.main.AppController;
import com.jgoodies.app.main.TreeSelection;
import com.jgoodies.prefs.settings.ExternalCommand;
import com.jgoodies.prefs.settings.NodeTextMode;
import com.jgoodies.prefs.settings.SortMode;
import com.jgoodies.prefs.settings.TreeSettings;
import com.jgoodies.model.task.Controller;
import com.jgoodies.usagestats.RootNode;
import com.jgoodies.usagestats.UsageNode;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * The application's one and only main frame. 
 * Consists of either the file tree or the detail view.
 */
public abstract class MainFrame extends BaseFrame {

    /**
     * Returned by getDefaultSize; the content's preferred size is computed separately by
     * computePreferredSize and then scaled.
     */
    private static final Dimension defaultSize = new Dimension(500, 410);


    /**
     * Null until setController is called; getModel, getTaskController and showWindow dereference
     * it without a check.
     */
    private AppController controller;

    
    /**
     * The three cards of the CardPanel, assigned in createContent and null before it runs.
     */
    protected PersistentPanel navigationPanel;
    protected ShellPanel detailPanel;
    protected ProgressPanel statusPanel;

    /**
     * Selection history whose current value starts as the empty TreeSelection; registerActions
     * registers its back, forward and commit actions.
     */
    protected HistoryActions cache;

	/**
	 * Starts true; setAutoFit clears it after diving into the tree, and resetMenuBar sets it back.
	 */
	protected boolean autoFit = true;

    /**
     * Created lazily by getPopupHandler and then reused.
     */
    private PopupTriggerAdapter popupHandler;
    
    /**
     * Static, so shared by all frames; setAutoFit and SelectionSyncListener return early when it
     * is zero, and MeasureTask refreshes the tree only when it is non-zero.
     */
    public static int pendingChanges = 0;

    
    public MainFrame() {
        super(AppContext.getConfig().getShortName());
        cache = new HistoryActions(10);
        // Seeding an empty selection gives SelectionSyncListener a non-null value to read before
        // any node is chosen.
        cache.setCurrentValue(TreeSelection.empty());
    }

    // API ********************************************************************
    
    public void setController(AppController controller) {
        this.controller = controller;
    }
    
    public AppController getController() {
        return controller;
    }
    
    // BaseFrame Implementation ***********************************************

    protected JComponent createContent() {
        // Splash progress advances from 50 to 80 to 90 as each panel is built.
        SplashManager.report(decodeString(""), 50);
        navigationPanel = createNavigationPanel();
        // setUp runs on the navigation panel before the detail panel is created.
        navigationPanel.setUp();
        SplashManager.report(decodeString(""), 80);
        detailPanel = createDetailPanel();
        SplashManager.report(decodeString(""), 90);
        // Needs the controller's task controller, so setController must already have been called.
        statusPanel = new ProgressPanel(getTaskController());

        // getContentPanel casts the content pane to CardPanel, so this layer must end up as the
        // content pane.
        CardPanel layer = new CardPanel();
        layer.add(navigationPanel, decodeString(""));
        layer.add(detailPanel, decodeString(""));
        layer.add(statusPanel, decodeString(""));
        layer.setPreferredSize(computePreferredSize());
        return layer;
    }
    
    private Dimension computePreferredSize() {
        // Width depends on the screen: 700 at 1024x768 or more, 600 at 800x600 or more, 575
        // otherwise; ScaleFactor.DEFAULT then derives the full dimension from that width.
        int preferredWidth = ScreenUtils.isAtLeast1024x768() ? 700 :
            (ScreenUtils.isAtLeast800x600() ? 600 : 575);
        return ScaleFactor.DEFAULT.dimensionForWidth(preferredWidth);
    }


    protected abstract PersistentPanel createNavigationPanel();
    
    protected abstract ShellPanel createDetailPanel();
    
    
    public String getTitleText() {
        return decodeString("");
    }

    
    public Dimension getDefaultSize() {
        return defaultSize;
    }

    protected void configureActions() {
        // With the frame's own close disabled, closing is handled only by the application-wide
        // window listener added next.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(AppContext.getWindowListener());
    }

    
    protected void installContent(JComponent content) {
        // Enlarges the content's preferred size by the ONE_AND_QUARTER factor.
        ScaleFactor.ONE_AND_QUARTER.scalePreferredSize(content);
    }
    
    
    public void showWindow() {
        super.showWindow();
        // The controller starts only after the window has been shown by the superclass.
        controller.startup();
    }
    
    
    // Frame Setup ************************************************************

    /**
     * Registers the history actions and the presentation setting actions.
     */
	public void registerActions() {
        ActionRegistry.register(
            decodeString(""),
            cache.getBackAction());
        ActionRegistry.register(
            decodeString(""),
            cache.getForwardAction());
        ActionRegistry.register(
            decodeString(""),
            cache.getCommitAction());
        // Both sort actions share this one adapter, so they act on the same presentation property;
        // each is tied to its own SortMode option.
        PropertyAdapter sortModel = new PropertyAdapter(
                getPresentationSettings(), decodeString(""), true);
        ActionRegistry.register(
            decodeString(""),
            ModelAction.createValueAction(sortModel, SortMode.OPTION_1));
        ActionRegistry.register(
            decodeString(""),
            ModelAction.createValueAction(sortModel, SortMode.OPTION_2));
        ActionRegistry.register(
            decodeString(""),
            ModelAction.createAction(
                new PropertyAdapter(getPresentationSettings(),
                        decodeString(""), true)));
        // Both node-text actions share this adapter; each pairs its own mode with OPTION_1 as the
        // alternative value.
        PropertyAdapter textModel = new PropertyAdapter(
                getPresentationSettings(), decodeString(""), true);
        ActionRegistry.register(
            decodeString(""),
            ModelAction.createBinaryAction(
                textModel, NodeTextMode.OPTION_2, NodeTextMode.OPTION_1));
        ActionRegistry.register(
            decodeString(""),
            ModelAction.createBinaryAction(
                textModel, NodeTextMode.OPTION_3, NodeTextMode.OPTION_1));
    }

    @Override
	protected void registerListeners() {
        // The superclass listeners are registered first; then three listeners are added: tree
        // refresh on presentation changes, model updates, and selection sync on cache changes.
        super.registerListeners();
        getPresentationSettings().addPropertyChangeListener(
            decodeString(""),
            new TreeRefreshListener(this));
        getModel().addPropertyChangeListener(new ModelUpdateListener(this));
        cache.addPropertyChangeListener(
            decodeString(""), 
            new SelectionSyncListener(this));
    }
    
    // File Menu Hooks ********************************************************

    public PopupTriggerAdapter getPopupHandler() {
        // Built on first request; later calls return the same handler.
        if (popupHandler == null) {
            popupHandler = new PopupMenuHandler(this, false);
        }
        return popupHandler;
    }

    public String getSubtitle() {
        // Goes through getDetailPanel, so runOnce is called on the detail panel before the title
        // is read.
        return getDetailPanel().getPageTitle();
    }
    
    public String getRootName() {
        RootNode root = getModel().getRoot();
        return root.getName();
    }
    

    // Tree Display ***********************************************************
    
    public void setRootNode(RootNode node) {
        getDetailPanel().getTree().setRootNode(node);
    }

    
    protected void refreshTree() {
        // Whether a selection exists is recorded before re-sorting, because setRootNode installs a
        // new tree model and the selection then has to be re-announced.
        boolean selectionSet = getModel().getSelectedNode() != null;
        getModel().deepSortTree();
        RootNode root = getModel().getRoot();
        setRootNode(root);
        if (selectionSet) {
            // Re-fires the selection only if one existed; with no selection nothing is fired.
            getModel().fireSelectionChange();
        }
    }
    
    
    protected void computeMeasures() {
        // Returns at once when the current measure is already computed; otherwise MeasureTask
        // computes it in the background and refreshes the tree afterwards.
        if (getModel().isComputedMeasure(getModel().getMeasure()))
            return;
        MeasureTask task = new MeasureTask(this);
        task.execute();
    }


    // Tree Expansion *********************************************************

    
    public void expandAll() {
        // Refreshes the detail panel's menus, then the navigation panel.
        getDetailPanel().getMenuBarBuilder().refreshMenus();
        navigationPanel.refresh();
    }
    
    public void collapseAll() {
        // Re-initialises the menu actions, then rebuilds the navigation panel's UI.
        getDetailPanel().getMenuBarBuilder().initActions();
        navigationPanel.buildUi();
    }
    
    
    /**
     * Updates the menu and toolbar states due to selection changes in various
     * components. Should be invoked after the selection changed so that the
     * menus and other controls display the correct enabled states.
     * <p>
     * This version sets the enabled state of various actions depending on the
     * currently selected tree paths.
     * 
     */
    private void updateMenuState() {
        // Requires a selected node: its parent and statistics are read without a null check.
        getDetailPanel().updateStatus();
        UsageNode selectedNode = getModel().getSelectedNode();
        boolean statisticsAvailable = selectedNode.getStatistics() != null;

        // The first action is enabled only for a node that has a parent; the next two are enabled
        // only when the node has statistics.
        ActionRegistry.getAction(decodeString("")).setEnabled(
            selectedNode.getParent() != null);
        ActionRegistry.getAction(decodeString("")).setEnabled(
                statisticsAvailable);
        ActionRegistry.getAction(decodeString("")).setEnabled(
                statisticsAvailable);
    }

    
    // Auto Fit Menu Actions **************************************************

	public void resetView() {
	    setTitleText("");
	}
	
	
	public void setAutoFit(boolean dive) {
	    // True only while pendingChanges is zero. With dive true and zero pending changes, the
	    // dive steps run and the method returns. With dive false, autoFit true and zero pending
	    // changes, the navigation card is restored and the method returns. In every other case the
	    // detail view is shown and the auto-dived node is selected, for example dive true with two
	    // pending changes runs the dive steps and then the final steps again.
	    boolean rootSelected = MainFrame.pendingChanges == 0;
	    RootNode root = getModel().getRoot();
        if (dive) {
            getController().refreshAll();
        	getDetailPanel().getTree().installRenderer();
	        UsageNode rootNode = getModel().getAutoDivedNode(root);
	        selectNode(rootNode);
	        reloadData();
	        refreshTree();
	        // Cleared before showMenuBar, so the later autoFit branch is skipped on this call and
	        // in later calls until resetMenuBar sets it again.
	        autoFit = false;
	        showMenuBar();
	        setTitleText(getRootName());
	        if (rootSelected)
	            return;
	    }
	    if (autoFit) {
	        resetMenuBar();
	        if (rootSelected)
	            return;
	    }
	    showMenuBar();
	    UsageNode autoDivedNode = getModel().getAutoDivedNode(root);
	    selectNode(autoDivedNode);
	    setTitleText(getRootName());

	}

	
	public void flush() {
        // Hands the current page to the detail panel's export.
        getDetailPanel().exportPage();
    }

	/**
	 * Clears the history cache.
	 */
	public void clearCache() {
		cache.reset();
	}

	
	public void reloadData() {
		getDetailPanel().clearPage();
	}

	
	public void selectNode(UsageNode node) {
		AbstractTreeModel treeModel = getModel();
		// The detail panel turns the node into a TreeSelection; the model then receives it as its
		// new selection.
		TreeSelection selection = getDetailPanel().selectionOf(node);
		treeModel.setSelection(selection);
	}

	
	// Main Menu Hooks ********************************************************
	
	public void showMenuBar() {
		// Shows the detail card, then swaps in the detail panel's menu bar only if it is not
		// already installed, so repeated calls cause no relayout.
		detailPanel.runOnce();
		getContentPanel().showComponent(detailPanel);
        JMenuBar menuBar = getDetailPanel().getMenuBar();
        // Returning early skips validate and repaint when the menu bar is unchanged.
        if (menuBar == getJMenuBar())
            return;
        setJMenuBar(menuBar);
        validate();
        repaint();
	}

	
	public void hideMenuBar() {
		// Shows the status card and removes any menu bar.
		statusPanel.runOnce();
		getContentPanel().showComponent(statusPanel);
        if (null == getJMenuBar())
            return;
        setJMenuBar(null);
        validate();
        // Paints the content panel immediately instead of queuing a repaint.
        getContentPanel().paintImmediately(getContentPanel().getBounds());
	}

	public void resetMenuBar() {
		// Returns to the navigation card, clears the title and re-arms autoFit, so the next
		// setAutoFit(false) call takes the reset branch.
		getContentPanel().showComponent(navigationPanel);
		setTitleText("");
		autoFit = true;
        if (null == getJMenuBar())
            return;
        setJMenuBar(null);
        validate();
        repaint();
	}

	
    // BaseFrame Overrides ****************************************************

	public void afterInit() {
	    super .afterInit();
	    // The divider location is saved only when the detail panel reports it is done; the
	    // navigation position and the controller settings are saved in every case.
	    if (detailPanel.isDone()) {
	        getDetailPanel().saveDividerLocation(AppContext.getUserPreferences());
	    }
	    navigationPanel.savePosition();
	    getController().saveSettings();

	}

	public HistoryActions getCache() {
		return cache;
	}
	
	
    //**********************************************************************
    
    private Controller getTaskController() {
        return getController().getTaskController();
    }
    
    
    protected CardPanel getContentPanel() {
        // The cast depends on createContent's CardPanel having become the content pane.
        return (CardPanel) getContentPane();
    }
    
    
    public AbstractTreeModel getModel() {
        // The model is the controller's settings object, so every tree operation here acts on that
        // object.
        return getController().getSettings();
    }
    
    
    public ExternalCommand getCommand() {
        return getModel().getCustomCommand();
    }
    
    
    private TreeSettings getPresentationSettings() {
        return getModel().presentationSettings();
    }
    
    
    public ShellPanel getDetailPanel() {
        // runOnce is called on every access before the panel is returned.
        detailPanel.runOnce();
        return detailPanel;
    }
    
    
    // Accessors for Helper Classes *******************************************
    
    static TreeSettings presentationOf(MainFrame frame) {
        // Package-level bridge through which helpers such as MeasureTask read the private
        // presentation settings.
        return frame.getPresentationSettings();
    }

    static void updateMenuStateFor(MainFrame frame) {
        // Package-level bridge that lets helper classes trigger the private updateMenuState.
        frame.updateMenuState();
    }
    
    // Deobfuscation **********************************************************

    /**
     * Decodes an obfuscated String using an elementary XOR algorithm.
     *
     * @param string  the String to decode
     * @return the decoded String
     */
    private static String decodeString(String string) {
        // Works on a copy of the characters and XORs each one with a key picked by its position
        // modulo 5, so index 7 uses the same key as index 2.
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i % 5;
            int key;
            switch (index) {
            case 0:
                key = 5;
                break;
            case 1:
                key = 120;
                break;
            case 2:
                key = 5;
                break;
            case 3:
                key = 8;
                break;
            default:
                key = 101;
                break;
            }
            // XOR with the same key twice restores the original character, so the same routine
            // both encodes and decodes.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
