package com.jgoodies.jpathreport.ui.browser;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A ListSelectionListener that enables the Remove button of
 * the Secondary tab if a selection exists in the secondary list.
 */
class EnableOnSelectionSecondary implements ListSelectionListener {
    
    private final FavoritesDialog dialog;
    
    private EnableOnSelectionSecondary(FavoritesDialog dialog) {
        this.dialog = dialog;
    }

    EnableOnSelectionSecondary(FavoritesDialog dialog, AccessToken token) {
        this(dialog);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) 
            return;
        ListSelectionModel model = (ListSelectionModel) e.getSource();
        FavoritesDialog.getSecondaryRemoveButton(dialog).setEnabled(!model.isSelectionEmpty());
    }

}
