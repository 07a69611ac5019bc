// Stand-in for the macOS application listener adapter (com.apple.eawt, outside code; absent from other platforms).
package com.apple.eawt;

/** Receives the application's about, preferences and quit events; does nothing by default. */
public class ApplicationAdapter {

    public void handleAbout(ApplicationEvent event) {
    }

    public void handlePreferences(ApplicationEvent event) {
    }

    public void handleQuit(ApplicationEvent event) {
    }
}
