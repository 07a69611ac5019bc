package com.jgoodies.f.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * An extension of MouseAdapter, that handles popup triggers
 * in mousePressed and mouseReleased.
 *
 */
public abstract class PopupTriggerAdapter extends MouseAdapter {

    private final boolean reuseMenu;
    private JPopupMenu popupMenu;
    private PropertyChangeListener updateListener;
    
    /**
     * Constructs an adapter that does not reuse the popup menu.
     */
    public PopupTriggerAdapter() {
        this(false);
    }
    
    /**
     * Constructs an adapter that can optionally reuse the popup menu.
     * If the client can guarantee that the menu will not change in between
     * mouse clicks, setting <code>reuseMenu</code> to <code>true</code> can
     * speed up creating popup menus.
     */
    public PopupTriggerAdapter(boolean reuseMenu) {
        this.reuseMenu = reuseMenu;
    }
    
    /**
     * Creates and returns a popup menu for the specified event.
     */
    protected abstract JPopupMenu createPopupMenu(MouseEvent e);
    

    // Overridden Behavior ****************************************************
    
    /**
     * Shows the popup menu if the event signals a popup trigger.
     */
    public void mousePressed(MouseEvent e) {
        showIfTriggered(e);
    }
    
    /**
     * Shows the popup menu if the event signals a popup trigger.
     */
    public void mouseReleased(MouseEvent e) {
        showIfTriggered(e);
    }
    
    
    // Helper Code ************************************************************
    
    /**
     * Checks whether the event signals a popup trigger.
     * If so, requests the popup menu, constructs it if necessary,
     * and displays the menu.
     */
    private void showIfTriggered(MouseEvent e) {
        if (e.isPopupTrigger()) {
            JPopupMenu menu = getPopupMenu(e);
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    
    /**
     * Requests and returns the popup menu. Creates a new one if necessary.
     */   
    private JPopupMenu getPopupMenu(MouseEvent e) {
        if ((popupMenu == null) || !reuseMenu) {
            popupMenu = createPopupMenu(e);
            installUiListener();
        }
        return popupMenu;
    }
    
    
    /**
     * Installs a listener that discards the popup menu
     * whenever a UIManager property changes.
     */
    private void installUiListener() {
        if (updateListener == null) {
            updateListener = new PopupMenuResetListener(this);
            UIManager.addPropertyChangeListener(updateListener);
        }
    }
    

	/**
	 * Sets the popup menu. Package access so that
	 * the update listener can call it.
	 */
	static JPopupMenu setPopupMenu(PopupTriggerAdapter adapter, JPopupMenu menu) {
		adapter.popupMenu = menu;
		return menu;
	}

}
