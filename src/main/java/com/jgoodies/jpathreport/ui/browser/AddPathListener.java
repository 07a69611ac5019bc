package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.binding.list.ObservableList;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An <code>ActionListener</code> that adds a fixed path to a list model, if it has
 * non-null contents and is not already added.
 *
 */
final class AddPathListener implements ActionListener {
	
    private final ObservableList listModel;
    private final String path;
    private final FavoritesDialog dialog;


    /**
     * Creates an AddPathListener for the given list model.
     * 
     * @param listModel   list of paths
     * @param path        the default path
     */
    private AddPathListener(FavoritesDialog dialog, ObservableList listModel, String path) {
        this.dialog    = dialog;
        this.listModel = listModel;
        this.path      = path;
    }


    AddPathListener(FavoritesDialog dialog, ObservableList listModel, String path, AccessToken token) {
        this(dialog, listModel, path);
    }


    /**
     * Invoked when an action occurs.
     * Adds the path specified from the instantiating constructor, if it
     * contains no equal entries already.
     */
    public void actionPerformed(ActionEvent event) {
        FavoritesDialog.addPathsTo(dialog, listModel, path);
    }
    
}
