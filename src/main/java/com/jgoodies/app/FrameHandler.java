package com.jgoodies.app;

import com.jgoodies.app.lifecycle.LifecycleEvent;
import com.jgoodies.app.lifecycle.NoOpLifecycleListener;

/**
 * Forwards the lifecycle notification to the frame's {@code afterInit()} callback.
 *
 */
class FrameHandler extends NoOpLifecycleListener {

	private final BaseFrame frame;


	FrameHandler(BaseFrame frame) {
		this.frame = frame;
	}


	public void onShutdown(LifecycleEvent evt) {
		frame.afterInit();
	}
}
