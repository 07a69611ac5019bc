package com.jgoodies.jpathreport.ui.browser;

/**
 * Shows the dialog's status label, copies the edited paths into the
 * draft node, and hides the label again when finished.
 */
class DialogTask extends com.jgoodies.swing.util.BackgroundWorker {

    private final FavoritesDialog dialog;

    private DialogTask(FavoritesDialog dialog) {
        this.dialog = dialog;
    }

    DialogTask(FavoritesDialog dialog, AccessToken token) {
        this(dialog);
    }

    @Override
    public Object doInBackground() {
        FavoritesDialog.getStatusLabel(dialog).setVisible(true);
        FavoritesDialog.commitChanges(dialog);
        return null;
    }

    @Override
    public void done() {
        FavoritesDialog.getStatusLabel(dialog).setVisible(false);
    }

}
