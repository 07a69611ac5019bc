/*
 * Startup base that, once the base application finishes, fills a task thread with file chooser,
 * preload, command, settings, help and look-and-feel tasks and starts it. It also passes three
 * registry actions to the macOS integration.
 */
package com.jgoodies.app.main;

import com.jgoodies.ui.actions.ReportAction;
import com.jgoodies.help.dialogs.BaseApplication;
import com.jgoodies.filechooser.FileChooserAction;
import com.jgoodies.filechooser.FileChooserResetAction;
import com.jgoodies.help.HelpManager;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.macos.MacIntegration;
import com.jgoodies.tasks.TaskFactory;
import com.jgoodies.tasks.TaskThread;

public abstract class StartupBase extends BaseApplication {

	/**
	 * The queue is started only after the superclass has finished its own work.
	 */
	protected void onFinished() {
		super.onFinished();
		startTaskQueue();
	}

	protected void initDefaults() {
		MacIntegration.install(
			ActionRegistry.getAction(decode("")),
			ActionRegistry.getAction(decode("")),
			ActionRegistry.getAction(decode(""))
		);
	}


	/**
	 * Tasks are queued in this order, from the file chooser steps to the UI defaults task. start
	 * is called only once all ten are queued.
	 */
	private void startTaskQueue() {
		final TaskThread queue = new TaskThread();
		queue.addTask(new FileChooserResetAction());
		queue.addTask(new FileChooserAction());
		queue.addTask(TaskFactory.createPreloadTask());
		queue.addTask(new CommandDispatcher(decode("")));
		queue.addTask(TaskFactory.createSettingsTask());
		queue.addTask(new ReportAction());
		queue.addTask(new CommandDispatcher(decode("")));
		queue.addTask(HelpManager.getInstance());
		queue.addTask(TaskFactory.createLookAndFeelTask());
		queue.addTask(TaskFactory.createUiDefaultsTask());
		queue.start();
	}

	// Restores a string hidden by XOR with a repeating five-char key.
	private static String decode(String s) {
		char chars[] = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++)
			chars[i] ^= SETTINGS_KEYS[i % SETTINGS_KEYS.length];
		return new String(chars);
	}

	private static final char SETTINGS_KEYS[] = {'Z', 'p', 'z', 'K', 0x1a};

}
