package com.jgoodies.app.main.throttle;

public interface ProgressSink {

	void setProgress(int i, int max);

	void reset();

	void flush();

	void setCount(int indexes);

	void setMessage(String indexes);

	void addMessage(String indexes);

}
