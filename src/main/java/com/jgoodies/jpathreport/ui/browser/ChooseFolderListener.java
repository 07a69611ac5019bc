package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.binding.list.ObservableList;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Implements an <code>ActionListener</code> that shows a path chooser.
 * The chosen file is then added to the given list model,
 * if it contains no equal entries already.
 * 
 */
final class ChooseFolderListener implements ActionListener {

    private final ObservableList listModel;
    private final FavoritesDialog dialog;


    /**
     * Creates a ChooseFolderListener for the given list model.
     *
     * @param listModel   list of folders
     */
    private ChooseFolderListener(FavoritesDialog dialog, ObservableList listModel) {
        this.dialog    = dialog;
        this.listModel = listModel;
    }


    ChooseFolderListener(FavoritesDialog dialog, ObservableList listModel, AccessToken token) {
        this(dialog, listModel);
    }


    /**
     * Invoked when an action occurs.
     * Shows the path chooser and adds the chosen file to the
     * list model, if it contains no equal entries already.
     */
    public void actionPerformed(ActionEvent event) {
        File folder = PathFileChooser.chooseFile(
                dialog,
                1967,
                JFileChooser.FILES_AND_DIRECTORIES);
        FavoritesDialog.addFileTo(dialog, listModel, folder);
    }
    
}
