package com.jgoodies.app.lifecycle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window listener that exits the application when a window is closing.
 */
class WindowCloseAdapter extends WindowAdapter {
    
    /**
     * Calls {@link AppContext#exitApplication()}.  
     */
    public void windowClosing(WindowEvent e) {
        AppContext.exitApplication();
    }

}
