/*
 * Ties the panel's animation to component visibility: hiding the component calls stop, and showing
 * it calls start.
 */
package com.jgoodies.animation;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class VisibilityListener extends ComponentAdapter {


    /**
     * The panel being controlled, fixed at construction.
     */
    private final AnimatedPanel panel;


    // Instance Creation ****************************************************

    VisibilityListener(AnimatedPanel panel) {
        this.panel = panel;
    }


    // ComponentListener Implementation *************************************

    public void componentHidden(ComponentEvent e) {
        panel.stop();
    }
    
    public void componentShown(ComponentEvent e) {
        panel.start();
    }

}
