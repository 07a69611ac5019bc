package com.jgoodies.animation;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel that hosts an animation and runs it in its own thread.
 */
public final class AnimatedPanel extends JPanel implements Runnable {
	
	/**
	 * When set, the loops stop after their first iteration.
	 */
	public static boolean singleStep = false;
	
    private final Animation content;
    private final boolean continuous;

    private boolean listenerAdded = false;
    private int     frameDelay;
    private long  startTime;
    private volatile Thread thread;
    private boolean ready;

    /**
     *
     * @param animation
     * @param continuous - True if the animation repeats
     */
    public AnimatedPanel(final Animation animation, final boolean continuous) {
        super(null);
        this.content    = animation;
        this.continuous = continuous;
        setFrameRate(readFrameRate());
        setStartTime(-200);
        setOpaque(false);
    }

    /**
     * Reads the frame rate of the animation from a system property.
     * Falls back to 30 frames per second.
     */
    private static int readFrameRate() {
        try {
            return Integer.parseInt(decode("").length() == 0 ? null : System.getProperty(decode("")));
        } catch (NumberFormatException e) {
            return 30;
        }
    }

    public long getElapsed() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Sets the start time so that the given time has already elapsed.
     */
    public void setStartTime(long startTime) {
        this.startTime = System.currentTimeMillis() - startTime;
    }


    private static Window getWindow(Component component) {
        return (component instanceof Window) ? (Window) component
               : SwingUtilities.getWindowAncestor(component);
    }

	/**
	 * Paints the animation with antialiasing enabled.
	 */
    public void paintChildren(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(
            RenderingHints.KEY_RENDERING,
            RenderingHints.VALUE_RENDER_DEFAULT);

        content.paint(g2, getWidth(), getHeight(), getElapsed());
    }

    private void installListener() {
        listenerAdded = true;
        Window w = getWindow(this);
        w.addWindowListener(new WindowStateListener(this));
    }

    /**
     * Resets the start time so that we start the animation from the beginning.
     */
    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    // Animation Thread Support *************************************

    public void run() {
    	boolean printForPaper = singleStep;
        Thread current = Thread.currentThread();

        // Wait a bit if we are not yet ready to show...

        while ((thread == current) && (!isShowing() || (getSize().width == 0))) {
            sleep(200);
        	if (printForPaper) break;
        }

        if (!listenerAdded && (thread == current)) {
            installListener();
        }

        if (getElapsed() < 0) resetStartTime();

        // Animation loop

        while ((thread == current)
            && (continuous || (getElapsed() < content.duration()))) {
            long remaining = content.remainingAt(getElapsed());

            if (remaining > 0) {
                repaint();
                sleep(remaining);
            }
            
            long start = System.currentTimeMillis();
            repaint();
            long delta = frameDelay - System.currentTimeMillis() + start;
            if (delta > 0) {
                sleep(delta);
            }

            // Restart continuous animations
            if (continuous && (getElapsed() > content.duration())) {
            	resetStartTime();
            }
            
        	if (printForPaper) break;
        }

        synchronized (this) {
            if (thread == current) thread = null;
        }
    }

    /**
     * Sets the rate at which the animation is painted,
     * in frames per second.
     */
    public void setFrameRate(int frameRate) {
        if (frameRate == 0) {
            throw new IllegalArgumentException(decode(""));
        }
        frameDelay = 1000 / frameRate;
    }

    private void sleep(long delta) {
        try {
            Thread.sleep(delta);
        } catch (InterruptedException e) {
            // ignore
        }
    }

    // Managing the Animation Life Cycle ****************************

    public synchronized void start() {
        if (thread == null) {
            thread = new Thread(this);
            thread.setName(decode(""));
            thread.start();
        }
    }


    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
        }

        thread = null;
        notifyAll();
    }


    public ComponentListener createComponentListener() {
        return new VisibilityListener(this);
    }

    // Accessors for the listeners **************************************

    static boolean setReady(AnimatedPanel target, boolean b) {
        return target.ready = b;

    }

    static Thread getThread(AnimatedPanel target) {
        return target.thread;
    }

    static boolean isReady(AnimatedPanel target) {
        return target.ready;
    }

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, sLength = c.length; i < sLength; i++) {
				c[i] ^= (i % 5) == 0x00 ? 0x02 :
						(i % 5) == 0x01 ? 0x60 :
						(i % 5) == 0x02 ? 0x59 :
						(i % 5) == 0x03 ? 0x45 :
						0x42;
			}
		return new String(c);
		}

}
