package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.binding.list.ObservableList;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;

/**
 * Removes the selected values of a list from its list model.
 *
 */
final class RemoveValuesListener implements ActionListener {
	
    private final ObservableList listModel;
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
            ObservableList listModel, 
    		JList  list) {
        this.dialog    = dialog;
    	this.list      = list;
        this.listModel = listModel;
    }


    RemoveValuesListener(
            FavoritesDialog dialog, 
            ObservableList listModel, 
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
