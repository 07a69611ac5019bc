/*
 * Listener for one popup menu item that stores the item's step count and direction. On a click it
 * moves the owner's history cursor by that many steps, backward or forward, and then has the owner
 * rebuild its menus and actions through accessRefreshState.
 */
package com.jgoodies.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Controls the navigation through the historic values.
 */
final class HistoryMenuListener implements ActionListener {
	private HistoryMenuListener(
					HistoryActions owner,
					int index,
					boolean back) {
		this.owner = owner;
		this.index = index;
		this.back  = back;
	}

    private final HistoryActions owner;
	/**
	 * The 1-based distance from the current entry, set from fillMenu's counter.
	 */
	private final int index;
	private final boolean back;
    public void actionPerformed(ActionEvent e) {
		if ( back) {
			// moveBack stops at 0 and moveForward stops at the list size, so the step count cannot
			// take the cursor out of range.
			HistoryActions.accessHistory(owner).moveBack(index);
            if (HistoryActions.breakAfterFirst) {
                HistoryActions.accessHistory(owner).moveForward(index);
            }

        } else {
			HistoryActions.accessHistory(owner).moveForward(index);
		}
		// Runs after either direction so that the menus, labels and enabled states match the new
		// cursor.
		HistoryActions.accessRefreshState(owner);
	}

	HistoryMenuListener(
					HistoryActions owner,
					int index,
					boolean back,
					ConstructorMarker marker) {
		this(owner, index, back);
	}

}
