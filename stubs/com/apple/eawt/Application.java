// Stand-in for the macOS application (com.apple.eawt, outside code; absent from other platforms).
package com.apple.eawt;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered listeners; the about, preferences and quit events
 * of the desktop reach them.
 */
public class Application {

    private final List<ApplicationAdapter> listeners = new ArrayList<>();
    private boolean preferencesMenuEnabled;

    public void addApplicationListener(ApplicationAdapter listener) {
        listeners.add(listener);
    }

    public void setEnabledPreferencesMenu(boolean enabled) {
        preferencesMenuEnabled = enabled;
    }
}
