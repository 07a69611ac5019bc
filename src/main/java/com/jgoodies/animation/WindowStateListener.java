/*
 * Pauses the panel's animation while its window is iconified or closing, and on deiconify resumes
 * it only if it was running when iconified.
 */
package com.jgoodies.animation;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateListener extends WindowAdapter {


    private final AnimatedPanel panel;


    // Instance Creation ****************************************************

    WindowStateListener(AnimatedPanel panel) {
        this.panel = panel;
    }


    // WindowListener Implementation ****************************************

    public void windowIconified(WindowEvent e) {
        // The panel records whether an animation thread existed at iconify time, and deiconify
        // restarts only in that case.
        AnimatedPanel.setReady(panel, AnimatedPanel.getThread(panel) != null);
        if (AnimatedPanel.isReady(panel)) {
            panel.stop();
        }
    }


    public void windowDeiconified(WindowEvent e) {
        if (AnimatedPanel.isReady(panel)) {
            panel.start();
        }
    }


    /**
     * Closing always stops the panel, whatever the recorded flag says.
     */
    public void windowClosing(WindowEvent e) {
        panel.stop();
    }

}
