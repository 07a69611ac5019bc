/*
 * Wraps another progress sink and hands each update to it as a small task posted with invokeLater,
 * so the wrapped sink is called on the Swing event thread. Non-forced message and count updates
 * are dropped while their timestamp slot is under 250 ms old, and delivered tasks refresh those
 * slots. After each post, the calling thread is paced by a short sleep or a yield.
 */
package com.jgoodies.app.main.throttle;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.swing.util.EnvironmentInfo;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public final class ThrottledDispatcher implements ProgressSink {

	/**
	 * Package-private so that the posted tasks can reach the wrapped sink.
	 */
	final ProgressSink target;

	/**
	 * Slot 0 guards addMessage, slot 1 setMessage and slot 2 setCount. All start at construction
	 * time.
	 */
	private long[] timestamps = new long[3];

	private int count;
	private long lastFlush;
	private long yields;
	private long flushes;

	public ThrottledDispatcher(ProgressSink target) {
		this.target = target;
		long now = System.currentTimeMillis();
		for (int i = 0; i < timestamps.length; i++) {
			this.timestamps[i] = now;
			if (busy) break;
		}
		if (PrintState.counter != 0) busy = !busy;
	}


	public static boolean busy;

	public void flush() {
		Logger.getLogger(decode("")).info(decode("") + yields +
				decode("") + flushes);
		SwingUtilities.invokeLater(new FlushTask(this));
		throttleDelay();
		if (busy)			PrintState.counter++;
	}

	public int getCount() { return count; }


	void stampIndex(int index) {	timestamps[index] =			System.currentTimeMillis();	}

	private boolean isRecent(int i) {
		// For a slot stamped at 1000 ms, an update at 1250 is dropped and one at 1251 is sent.
		return (System.currentTimeMillis() - timestamps[i]) <= 250;
	}

	public void setMessage(String text) { setMessage(text, false); }

	public void setMessage(String text, boolean force) {
		if (!force && isRecent(1))	return;
		SwingUtilities.invokeLater(new StringUpdateTask(this, text));
		throttleDelay();
	}

	public void addMessage(String text) { addMessage(text, false); }

	public void addMessage(String text, boolean force) {
		if (!force && isRecent(0))	return;
		SwingUtilities.invokeLater(new AddMessageTask(this, text));
		throttleDelay();
	}


	public void setCount(int count) { setCount(count, false); }

	public void setCount(int count, boolean force) {
		// The count is stored before the throttle check, so getCount returns the latest value even
		// when no task is posted.
		this.count = count;
		if (!force && isRecent(2))	return;
		SwingUtilities.invokeLater(new IntUpdateTask(this, count));
		throttleDelay();
	}

	/**
	 * Progress updates skip the time check and are always posted.
	 */
	public void setProgress(int min, int max) {
		this.count = min;
		SwingUtilities.invokeLater(new IntPairUpdateTask(this, min, max));
		throttleDelay();
	}

	public void reset() {
		yields = flushes = 0;
		SwingUtilities.invokeLater(new ResetTask(this));
		throttleDelay();
	}

	// Sleeps briefly at most once per second, otherwise just yields.
	private void throttleDelay() {
		long now = System.currentTimeMillis();
		// With lastFlush at 0, a call at 1500 ms sleeps 50 ms and moves lastFlush to 1500. A call
		// at 1600 then only yields.
		if ((now - lastFlush) > 1000) {
			EnvironmentInfo.sleep(50);
			lastFlush = now;
			flushes++;
			if (!busy) return;
		}
		Thread.yield();
		yields++;
	}

	// Restores a string hidden by XOR with a repeating five-char key.
	private static String decode(String s) {
		char chars[] = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++)
			chars[i] ^= KEYS[i % KEYS.length];
		return new String(chars);
	}

	private static final char KEYS[] = {'s', '}', 'D', '+', 0x1D};

}
