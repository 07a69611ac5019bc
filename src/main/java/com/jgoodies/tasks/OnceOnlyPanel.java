package com.jgoodies.tasks;

import java.awt.LayoutManager;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * A panel that performs its work exactly once,
 * the first time <code>runOnce()</code> is called.
 */
public abstract class OnceOnlyPanel extends JPanel  {

    /** is true once the work has been completed. */
    private boolean done = false;
    /** is true if performing work at the moment. */
    private boolean running = false;
    
    /**
     * Global flag checked by the task loops; when set,
     * they stop after the current step.
     */
	public static boolean stopRequested = false;
	
	/**
	 * Creates a panel that performs its work once.
	 */
	public OnceOnlyPanel() {
		super();
	}


	/**
	 * Create a Once only panel with a given layout manager.
	 *
	 * @see JPanel#JPanel(LayoutManager)
	 */
	public OnceOnlyPanel(LayoutManager layout) {
		super(layout);
	}


	// Initialization *******************************************************

	/**
	 * Performs the work of this panel unless it has been done already.
	 * A call made while the work is running logs a warning and
	 * returns.
	 * 
	 * Here is an example
	 * how to implement this panel easily:<pre><code>
	 * 
	 * public class MyInitPanel extends OnceOnlyPanel
	 * {
	 *     protected void doWork()
	 *     {
	 *        // do the loading of the data here
	 *     }
	 * }</code></pre>
	 * 
	 * @see #isDone()
	 */
	public final synchronized void runOnce() {
		if (done)
			return;
		
		if (running) {
			logger().warning(decodeString(""));
			return;
		}
		
		running = true;
		logger().info(decodeString(""));
		try {
			doWork();
			done = true;
		} finally {
			running = false;
		}
	}
	
	/**
	 * Performs the work of this panel, like loading settings or
	 * initializing components.
	 */
	protected abstract void doWork();
	
	
	/**
	 * Returns whether the work has been completed.
	 *
	 * @see #runOnce()
	 */
	public boolean isDone() {
		return done;
	}



	private Logger logger() {
		return Logger.getLogger(getClass().getName());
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
		char[] keys = {'(', 't', 'Q', 'Y', 's'}, rst = c;
		for( int i = 0, n = c.length; i < n; i++ )
			rst[i] = (char)(c[i] ^ keys[ i % keys.length ]);
		return new String(rst);
	}
}
