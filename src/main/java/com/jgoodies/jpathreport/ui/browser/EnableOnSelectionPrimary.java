package com.jgoodies.jpathreport.ui.browser;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A ListSelectionListener that enables the Remove button of
 * the Primary tab if a selection exists in the primary list.
 */
class EnableOnSelectionPrimary implements ListSelectionListener {
    
    private final FavoritesDialog dialog;
    
    private EnableOnSelectionPrimary(FavoritesDialog dialog) {
        this.dialog = dialog;
    }

    EnableOnSelectionPrimary(FavoritesDialog dialog, AccessToken token) {
        this(dialog);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) 
            return;
        ListSelectionModel model = (ListSelectionModel) e.getSource();
        FavoritesDialog.getPrimaryRemoveButton(dialog).setEnabled(!model.isSelectionEmpty());
    }

}
