// Stand-in for the macOS application event (com.apple.eawt, outside code; absent from other platforms).
package com.apple.eawt;

import java.util.EventObject;

/** An about, preferences or quit request; the handler marks whether it handled it. */
public class ApplicationEvent extends EventObject {

    private boolean handled;

    public ApplicationEvent(Object source) {
        super(source);
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
