/*
 * Opens the favorite selected in a FavoritesPanel's list in a FavoritesDialog with the plain
 * header, owned by the panel's owner frame.
 */
package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.jpathreport.file.tree.RootNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the selected favorite in the view dialog.
 *
 */
class ShowSelectedListener implements ActionListener {
    
    private final FavoritesPanel owner;


    /**
     * Creates a ShowSelectedListener for the given FavoritesPanel.
     */
    private ShowSelectedListener(FavoritesPanel owner) {
        this.owner = owner;
    }


    ShowSelectedListener(FavoritesPanel owner, ActionToken token) {
        this(owner);
    }


    public void actionPerformed(ActionEvent e) {
        // Null when nothing is selected; the dialog constructor calls methods on this node, so the
        // action needs a selection.
        RootNode node = (RootNode) FavoritesPanel.getFavoriteList(owner).getSelectedValue();
        FavoritesDialog dialog = FavoritesDialog.createDialog(
                (com.jgoodies.app.BaseFrame) owner.getOwner(), node);
        dialog.showDialog();
    }

}
