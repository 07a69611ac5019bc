package com.jgoodies.tasks;

import com.jgoodies.swing.util.EnvironmentInfo;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Thread that executes a series of other {@link Task}s.
 * By default the TaskThread waits 1500 milliseconds before
 * the actual initialization starts.<p>
 *
 * Usage:
 * <pre>
 * TaskThread thread = new TaskThread();
 * thread.addTask(TaskFactory.createPreloadTask());
 * thread.addTask(TaskFactory.createUiDefaultsTask());
 * thread.start();
 * </pre>
 *
 * @see Task
 */
public final class TaskThread extends Thread implements Task {

	private final Vector tasks = new Vector();	// holds Tasks
	private long timeout;						// millis to wait before execute()

	/** creates a TaskThread that waits 1500 milliseconds until execute() */
	public TaskThread() {
		this(1500);
	}

	/** creates a TaskThread that waits before execute() */
	public TaskThread(long timeout) {
		this(timeout, 4);
	}
	
	/** creates a TaskThread that waits before execute() with priority */
	public TaskThread(long timeout, int priority) {
		this.timeout = timeout;
		setPriority(priority);
	}

	/** adds a task */
	public void addTask(Task task) {
		tasks.add(task);
	}

	/** execute all tasks */
	public void execute() {
		Enumeration elements = tasks.elements();
		while (elements.hasMoreElements()) {
			Task task = (Task) elements.nextElement();
			try {
				task.execute();
			} catch(Throwable e) {
				Logger.getLogger(decodeString("")).log(
					Level.WARNING,				// log a WARNING
					decodeString("") + task,
					e							// with message and cause
					);
			}
			
			if (OnceOnlyPanel.stopRequested)
				break;
		}
	}

	/** Overridden to start all enqueued Tasks with a delay. */
	public void run() {
		EnvironmentInfo.sleep(timeout);
		execute();
	}

	/**
	 * Obfuscation helper. Returns a secret string used in one or
	 * more methods at hidden or disguised places. Usage:
	 * <pre>
	 * s = decodeString("");
	 * </pre>
	 */
	private static String decodeString(String s)
	{
		char[] c = s.toCharArray();
		char[] keys = {'g', '\27', 'N', '[', '\34'}, rst = c;
		for( int i = 0, n = c.length; i < n; i++ )
			rst[i] = (char)(c[i] ^ keys[ i % keys.length ]);
		return new String(rst);
	}
}
