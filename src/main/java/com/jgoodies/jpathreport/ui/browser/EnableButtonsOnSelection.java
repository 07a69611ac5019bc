package com.jgoodies.jpathreport.ui.browser;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A ListSelectionListener that enables the Remove button and, if present,
 * the Select button if a not-empty selection exists in a list.
 */
class EnableButtonsOnSelection implements ListSelectionListener {
    
    private final FavoritesPanel owner;
    
    private EnableButtonsOnSelection(FavoritesPanel owner) {
        this.owner = owner;
    }

    EnableButtonsOnSelection(FavoritesPanel owner, ActionToken token) {
        this(owner);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) 
            return;
        ListSelectionModel model = (ListSelectionModel) e.getSource();
        FavoritesPanel.getRemoveButton(owner).setEnabled(!model.isSelectionEmpty());
        if (FavoritesPanel.getSelectButton(owner) != null) {
            FavoritesPanel.getSelectButton(owner).setEnabled(!model.isSelectionEmpty());
        }
    }

}
