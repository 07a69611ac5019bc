/*
 * Receives progress, count and message updates. It is implemented by the throttling dispatcher and
 * by the sink that the dispatcher wraps.
 */
package com.jgoodies.app.main.throttle;

public interface ProgressSink {

	void setProgress(int min, int max);

	void reset();

	void flush();

	void setCount(int count);

	void setMessage(String text);

	void addMessage(String text);

}
