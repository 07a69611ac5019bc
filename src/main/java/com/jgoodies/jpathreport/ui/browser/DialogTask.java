package com.jgoodies.jpathreport.ui.browser;

/**
 * Shows the dialog's status label, copies the edited paths into the
 * draft node, and hides the label again when finished.
 */
class DialogTask extends com.jgoodies.a.e.r {

    private final FavoritesDialog dialog;

    private DialogTask(FavoritesDialog dialog) {
        this.dialog = dialog;
    }

    DialogTask(FavoritesDialog dialog, AccessToken token) {
        this(dialog);
    }

    @Override
    public Object a() {
        FavoritesDialog.getStatusLabel(dialog).setVisible(true);
        FavoritesDialog.commitChanges(dialog);
        return null;
    }

    @Override
    public void b() {
        FavoritesDialog.getStatusLabel(dialog).setVisible(false);
    }

}
