/*
 * Handles the add action of a FavoritesPanel: it creates an empty RootNode, lets the user edit it
 * in a FavoritesDialog built with the default header, and then passes the node to the panel's
 * favorites controller, which adds it to the panel's favorites model.
 */
package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.jpathreport.file.tree.RootNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Invokes the add dialog to add a favorite.
 *
 */
class AddFavoriteListener implements ActionListener {

    private final FavoritesPanel owner;


    /**
     * Creates an AddFavoriteListener for the given FavoritesPanel.
     */
    private AddFavoriteListener(FavoritesPanel owner) {
        this.owner = owner;
    }


    AddFavoriteListener(FavoritesPanel owner, ActionToken token) {
        this(owner);
    }


    public void actionPerformed(ActionEvent e) {
        RootNode node = new RootNode(null, null, null);
        // The panel's owner must be a BaseFrame, or this cast throws ClassCastException.
        FavoritesDialog dialog = FavoritesDialog.createDialogWithDefault(
                (com.jgoodies.app.BaseFrame) owner.getOwner(), node);
        dialog.showDialog();
        if (dialog.isConfirmed())
            return;
        FavoritesPanel.getFavoritesController(owner).addFavoriteTo(
                FavoritesPanel.getFavoritesModel(owner), 
                node);
    }

}
