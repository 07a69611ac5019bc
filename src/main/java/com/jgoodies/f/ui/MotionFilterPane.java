package com.jgoodies.f.ui;

import java.awt.event.MouseEvent;

/**
 * A pane that filters out all mouse motion events.
 */
class MotionFilterPane extends HtmlPane {

	protected void processMouseMotionEvent(MouseEvent e) {
	}

}
