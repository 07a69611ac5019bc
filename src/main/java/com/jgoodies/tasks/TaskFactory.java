package com.jgoodies.tasks;

/**
 * Provides a set of Task factory methods that are 
 * commonly used for initialization purposes.
 *
 */
public final class TaskFactory {
	
	/**
	 * Creates and returns a {@link SettingsTask}.
	 */
	public static Task createSettingsTask() {
		return new SettingsTask(null);
	}
	
	/**
	 * Creates and returns a task
	 * that preloads a couple of classes.
	 */
	public static Task createPreloadTask() {
		return new PreloadTask(null);
	}
	
	/**
	 * Creates and returns a task that requests
	 * the supported look&feel instances.
	 */
	public static Task createLookAndFeelTask() {
		return new LookAndFeelTask(null);
	}
	
	/**
	 * Creates and returns a task to initialize the UIDefaults.
	 */
	public static Task createUiDefaultsTask() {
		return new UiDefaultsTask(null);
	}
}
