/*
 * Removes the favorite selected in a FavoritesPanel's list from that panel's favorites model when
 * the action fires.
 */
package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.jpathreport.file.tree.RootNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected favorite.
 *
 */
class RemoveFavoriteListener implements ActionListener {
    
    private final FavoritesPanel owner;


    /**
     * Creates a RemoveFavoriteListener for the given FavoritesPanel.
     */
    private RemoveFavoriteListener(FavoritesPanel owner) {
        this.owner = owner;
    }


    RemoveFavoriteListener(FavoritesPanel owner, ActionToken token) {
        this(owner);
    }


    public void actionPerformed(ActionEvent e) {
        // JList.getSelectedValue returns null when nothing is selected, and that null is passed on
        // to remove.
        RootNode node = (RootNode) FavoritesPanel.getFavoriteList(owner).getSelectedValue();
        FavoritesPanel.getFavoritesModel(owner).remove(node);
    }

}
