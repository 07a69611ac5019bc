package com.jgoodies.jpathreport.ui.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;

/**
 * Removes the selected values of a list from its list model.
 *
 */
final class RemoveValuesListener implements ActionListener {
	
    private final com.jgoodies.c.b.b listModel;
    private final JList  list;
    private final FavoritesDialog dialog;


    /**
     * Creates a RemoveValuesListener for the given list and list model.
     *
     * @param listModel   list of paths
     * @param list        the list that contains the values to remove
     */
    private RemoveValuesListener(
            FavoritesDialog dialog, 
            com.jgoodies.c.b.b listModel, 
    		JList  list) {
        this.dialog    = dialog;
    	this.list      = list;
        this.listModel = listModel;
    }


    RemoveValuesListener(
            FavoritesDialog dialog, 
            com.jgoodies.c.b.b listModel, 
            JList  list,
            AccessToken token) {
        this(dialog, listModel, list);
    }


    /**
     * Invoked when an action occurs.
     * Removes the selected list values.
     */
    public void actionPerformed(ActionEvent event) {
        Object[] values = list.getSelectedValues();
        list.clearSelection();
        FavoritesDialog.removeItemsFrom(dialog, listModel, values);
    }
    
}
