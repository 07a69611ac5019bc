package com.jgoodies.tasks;

/**
 * Defines a task that can be executed.
 */
public interface Task {

	/** execute the task */
	public void execute();
}
