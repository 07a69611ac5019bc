package com.jgoodies.help.dialogs;

import javax.swing.JComponent;

/**
 * Can receive a component.
 *
 */
public interface ComponentReceiver {


    // Setting the Panel ****************************************************

    /**
     * Sets a JComponent for this receiver.
     *
     * @param comp  the JComponent to set
     */
    void setComponent(JComponent comp);

}
