package com.jgoodies.jpathreport.ui.browser;

import com.jgoodies.binding.list.ObservableList;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Implements an <code>ActionListener</code> that shows a file chooser
 * for choosing a file. The chosen file is then added to the given
 * list model, if it contains no equal entries already.
 *
 */
final class ChooseFileListener implements ActionListener {

    private final ObservableList listModel;
    private final FavoritesDialog dialog;


    /**
     * Creates a ChooseFileListener for the given list model.
     *
     * @param listModel   list of files
     */
    private ChooseFileListener(FavoritesDialog dialog, ObservableList listModel) {
        this.dialog    = dialog;
        this.listModel = listModel;
    }


    ChooseFileListener(FavoritesDialog dialog, ObservableList listModel, AccessToken token) {
        this(dialog, listModel);
    }


    /**
     * Invoked when an action occurs.
     * Shows the file chooser and adds the chosen file to the
     * list model, if it contains no equal entries already.
     */
    public void actionPerformed(ActionEvent event) {
        File file = com.jgoodies.filechooser.FileChooserDialog.showDialog(
                        dialog.getOwner(),
                        true);
        FavoritesDialog.addFileTo(dialog, listModel, file);
    }

}
