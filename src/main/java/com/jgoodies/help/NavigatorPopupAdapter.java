package com.jgoodies.help;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import com.jgoodies.f.ui.PopupTriggerAdapter;

/**
 * A trigger for the popup menu available in the help tree and page
 * components.
 */
class NavigatorPopupAdapter extends PopupTriggerAdapter {

    private final HelpNavigator navigator;


    NavigatorPopupAdapter(HelpNavigator navigator, boolean acceptMousePressed) {
        super(acceptMousePressed);
        this.navigator = navigator;
    }


    protected JPopupMenu createPopupMenu(MouseEvent e) {
        return HelpNavigator.getPopupMenu(navigator);
    }

}
