/*
 * Coordinates the main window with a settings tree model, a task controller and a calculator built
 * on that model; the constructor creates all three and then fills the settings from the user
 * preferences. Subclasses supply the UI pieces through the abstract factory and action methods.
 * The menu dispatch and startup code call the package-private steps here. Every save variant
 * writes the settings back to the same user preference node, and the frame is looked up from the
 * application context on each call rather than held in a field.
 */
package com.jgoodies.app.main;

import com.jgoodies.animation.Animation;
import com.jgoodies.model.task.Controller;
import com.jgoodies.model.task.GarbageCollectCommand;
import com.jgoodies.usagestats.UsageNode;
import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.help.dialogs.UpdateInfoPanel;
import com.jgoodies.app.settings.SettingsDialog;
import com.jgoodies.help.dialogs.LaunchTracker;
import com.jgoodies.help.dialogs.ProductInfoDialog;
import com.jgoodies.demo.progress.ResizablePanel;
import com.jgoodies.help.dialogs.TipsDialog;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.BackgroundWorker;

import java.awt.datatransfer.StringSelection;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

public abstract class AppController {

	private final AbstractTreeModel settings;
	private final TreeCalculator calculator;
	private final Controller taskController;

	public AppController() {
		// The calculator is built from the settings model, so the model must exist first. These
		// factories are overridable and run before any subclass field initializers.
		settings = createSettings();
		taskController = createTaskController();
		calculator = new TreeCalculator(settings);
		settings.initialize(AppContext.getUserPreferences());
	}

	/**
	 * Prepares the frame and runs the garbage collect command
	 * in the background.
	 */
	protected void startAnalysis() {
		getFrame().clearCache();
		// The worker is created here but run only after the cache is cleared and the menu bar is
		// hidden, so the frame is already in that state when background work begins.
		final BackgroundWorker worker = new GarbageCollectCommand(this);
		getFrame().hideMenuBar();
		worker.execute();
	}

	/**
	 * Starts the application. Opens the path given in the parameters, if any;
	 * otherwise schedules the tips dialog after the first launch.
	 */
	public void startup() {
		final String path = getSettings().getPathFromParameters();
		if (path != null) {
			openPath(path);
			if (!AbstractTreeModel.cancelled) return;
		}
		// Tips are scheduled only from the second launch on: a count of 1 skips them, while a
		// count of 2 with show-on-startup enabled queues them. The count is raised in
		// saveSettings.
		final int launchCount = LaunchTracker.getLaunchCount();
		if (launchCount > 1 && TipsDialog.isShowOnStartup())
			scheduleTips();
	}

	protected void onLoad() { }

	void showSettingsDialog() { createSettingsPanel().showDialog(); }

	protected void onReset() {}

	protected void onClosing() {}

	void copyPath() {
		final String path
			= getFrame().getSubtitle();
		// Nothing reaches the clipboard when the frame has no subtitle.
		if (path == null) return;
		final StringSelection selection = new StringSelection(path);
		// The selection serves as both the clipboard contents and its ownership callback.
		getFrame().getToolkit().getSystemClipboard().setContents(selection, selection);
	}

	void openParent() {
		 // Requires a selected node, and its parent must be a UsageNode, or the cast throws
		 // ClassCastException.
		 final UsageNode parent =
		 	(UsageNode)getSettings()
					.getSelectedNode()
					.getParent();
		 getFrame().selectNode(parent);
	}

	void addFavorite() {
		getSettings().addToFavorites(
			getSettings().getCurrentPath());
		save();
	}

	void showTips() {
		new TipsDialog(getFrame(),
			AppContext.getEnvironment().getTipsDirectory()).showDialog();
	}

	/**
	 * invokeLater defers the dialog until events already queued on the Swing event thread have
	 * run.
	 */
	void scheduleTips() { SwingUtilities.invokeLater(new OpenHelpTask(this)); }

	void showProductInfo() {		createProductInfoDialog().showDialog();	}

	protected ProductInfoDialog createProductInfoDialog() {
		ResizablePanel welcome =
			new ResizablePanel(
				createAnimation());
		return new ProductInfoDialog(getFrame(),
			welcome.getComponent());
	}

	// ABSTRACT SUPPORT *******************************************************

	public abstract void buildUi();

	protected abstract AbstractTreeModel createSettings();

	protected abstract SettingsDialog createSettingsPanel();

	protected abstract Controller createTaskController();


	protected abstract Animation createAnimation();

	public abstract void updateDisplay();

	protected abstract void openPath(String path);

	public abstract boolean analyzeCurrentPath();

	public abstract void refreshAll();



	/**
	 * save and saveAs store the settings the same way and differ only in expanding or collapsing
	 * the frame's tree.
	 */
	public void save() {
		getSettings().storeIn(AppContext.getUserPreferences());
		getFrame().expandAll();
	}

	public void saveAs() {
		getSettings().storeIn(AppContext.getUserPreferences());
		getFrame().collapseAll();
	}

	public void saveSettings() {
		final Preferences state = AppContext.getUserPreferences();
		getSettings().storeIn(state);
		LaunchTracker.incrementLaunchCount();
	}


	// CONVENIENCE ************************************************************

	public AbstractTreeModel getSettings() { return settings; }

	public MainFrame getFrame() {
		return (MainFrame) AppContext.getFrame();
	}

	public TreeCalculator getCalculator() { return calculator; }

	public Controller getTaskController() { return taskController; }

}
