package com.jgoodies.jpathreport.ui.browser;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A ListSelectionListener that enables the Remove button of
 * the Tertiary tab if a selection exists in the tertiary list.
 */
class EnableOnSelectionTertiary implements ListSelectionListener {
	
    private final FavoritesDialog dialog;
    
    private EnableOnSelectionTertiary(FavoritesDialog dialog) {
    	this.dialog = dialog;
    }

    EnableOnSelectionTertiary(FavoritesDialog dialog, AccessToken token) {
        this(dialog);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) 
            return;
        ListSelectionModel model = (ListSelectionModel) e.getSource();
        FavoritesDialog.getTertiaryRemoveButton(dialog).setEnabled(!model.isSelectionEmpty());
    }

}
