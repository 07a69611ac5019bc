package com.jgoodies.swing.util;

import com.jgoodies.binding.value.DelayedValueModel;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import com.jgoodies.app.lifecycle.AppContext;

/**
 * Tracks the bounds and the extended state of a frame
 * and stores them in the user preferences.
 */
public final class WindowBoundsTracker extends ComponentAdapter {

    private final Window window;
    private ValueModel savedBounds;

    public WindowBoundsTracker(JFrame frame) {
        this.window = frame;
        initBoundsModel();
    }

    /**
     * Creates the <code>savedBounds</code> model and listens to a delayed view of it.
     */
    private void initBoundsModel() {
        savedBounds = new ValueHolder();
        DelayedValueModel delayed =
                new DelayedValueModel(savedBounds,
                        50,
                        true);
        delayed.addValueChangeListener(new PropertyChangeRelay(this, null));
    }

    public void componentMoved(ComponentEvent e) {
        if (window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            savedBounds.setValue(frame.getBounds());
        }
    }

    /**
     * Keeps the window at least as large as the size stored for it
     * and saves the extended state of a frame.
     */
    public void componentResized(ComponentEvent e) {
        Dimension savedWindowSize = FrameStateStore.getWindowSize(window);
        if (savedWindowSize != null) {
            int minWidth = Math.max(savedWindowSize.width, window.getWidth());
            int minHeight = Math.max(savedWindowSize.height, window.getHeight());
            window.setSize(minWidth, minHeight);
        }

        /**
         * Keep the extended state persistent in the state store.
         */
        if (window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            FrameStateStore.saveExtendedState(
                    AppContext.getUserPreferences(),
                    frame);
        }

    }

    /**
     * Saves the bounds and the extended state of a frame
     * to the user preferences.
     */
    private void restoreBounds() {
        if (window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            Preferences preferences = AppContext.getUserPreferences();
            FrameStateStore.saveBoundsIfNormal(preferences, frame);
            FrameStateStore.saveExtendedState(preferences, frame);
        }
    }

    // Lets other classes of this package trigger the save.
    static void invokeRestoreBounds(WindowBoundsTracker tracker) {
        tracker.restoreBounds();
    }

}
