package com.jgoodies.help.dialogs;

import com.jgoodies.app.StandardDialog;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.a.g.SplashManager;

import java.util.prefs.Preferences;

import javax.swing.JComponent;

/**
 * Tracks the application launch count and the stored agreement value.<p>
 *
 * {@link #verifyUpdateAvailable()} compares the configured value with the
 * {@link #getStoredValue() stored value} and shows a dialog if they differ.
 * The dialog panel can be replaced using {@link #setPanel}; it must be a
 * JComponent that implements {@link ComponentReceiver}.<p>
 *
 * The launch count is kept in the user preferences.
 *
 */
public final class LaunchTracker {

    // Statics **************************************************************

    private static JComponent panel = null;
    private static AgreementPanel settingsStore = null;

    private static int launchCount = -1;

    public static boolean quietMode;


    /**
     * Checks the stored value against the specified value.
     *
     * @param value the value to verify
     * @return true if the stored value equals the specified value
     */
    public static boolean matchesStoredValue(String value) {
        return value.equals(getStoredValue());
    }


    /**
     * Returns the value stored in the user preferences.
     *
     * @return the stored value
     */
    public static String getStoredValue() {
        return getPreferences().get(decrypt(""), decrypt(""));
    }


    /**
     * Stores the specified value in the user preferences.
     *
     * @param value   the value to remember.
     */
    public static void storeValue(String value) {
        getPreferences().put(decrypt(""), value);
    }


    /**
     * Compares the configured value with the stored value. If they differ,
     * finishes the splash window and shows a dialog. If the dialog
     * reports {@code isConfirmed()}, returns {@code false}; otherwise
     * stores the configured value and returns {@code true}.
     *
     * @return {@code true} if the value matched or has been stored,
     *     {@code false} otherwise
     */
    public static boolean verifyUpdateAvailable() {
        String value = AppContext.getConfig().getAgreementValue();
        if (LaunchTracker.matchesStoredValue(value)) {
            return true;
        }
        SplashManager.finishIfRunning();
        StandardDialog dialog = createDialog();
        dialog.showDialog();
        if (dialog.isConfirmed()) {
            return false;
        }
        storeValue(value);
        return true;
    }


    /**
     * Creates and answers the dialog that gets shown by
     * {@link #verifyUpdateAvailable()}.
     *
     * @return  the created dialog
     */
    private static StandardDialog createDialog() {
        return new AgreementDialog(
            AppContext.getFrame(),
            AppContext.getConfig().getShortName(),
            getDialogPanel(),
            getSettingsStore());
    }


    /**
     * Returns the dialog panel; creates a {@link SummaryPanel}
     * if none has been set.
     *
     * @return the dialog panel
     */
    private static JComponent getDialogPanel() {
        if (panel == null) {
            panel = new SummaryPanel();
        }
        return panel;
    }


    /**
     * Replaces the default dialog panel.
     *
     * @param panelCreator  the new panel, must be a JComponent
     * @throws IllegalArgumentException if the panel is not a JComponent
     */
    public static void setPanel(ComponentReceiver panelCreator) {
        if (!(panelCreator instanceof JComponent))
            throw new IllegalArgumentException(
                    decrypt(""));
        panel = (JComponent) panelCreator;
    }


    /**
     * Returns the lazily created {@link AgreementPanel}.
     * Gets called from {@link #createDialog()}.
     *
     * @return the {@link AgreementPanel}.
     */
    private static AgreementPanel getSettingsStore() {
        if (settingsStore == null) {
            settingsStore = new AgreementPanel();
        }
        return settingsStore;
    }


    /**
     * Returns the launch count; reads it from the preferences
     * on first access.
     *
     * @return the launch count
     */
    public static int getLaunchCount() {
        if (launchCount == -1) {
            launchCount = getPreferences().getInt(decrypt(""), 0);
        }
        return launchCount;
    }


    /**
     * Increments the cached launch count and writes the updated
     * value to the preferences.
     */
    public static void incrementLaunchCount() {
        getPreferences().putInt(decrypt(""), launchCount = getLaunchCount() + 1);
    }


    // Helper Code **********************************************************

    private static Preferences getPreferences() {
        return AppContext.getUserPreferences();
    }


    private static String decrypt(String str) {
        final char[] key = { 100, 40, 126, 69, 119 };
        char[] value = str.toCharArray();
        for(int index = 0, length = value.length; index < length; index++) {
            value[index] = (char) (value[index] ^ key[index % key.length]);
        }
        return new String(value);
    }

}
