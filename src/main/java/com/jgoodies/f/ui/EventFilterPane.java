package com.jgoodies.f.ui;

import java.awt.AWTEvent;

/**
 * A pane that does not forward any events.
 */
class EventFilterPane extends HtmlPane {

	/**
	 * Filters out all events.
	 * @param e the event to filter
	 */
	protected void processEvent(AWTEvent e) {
	}

}
