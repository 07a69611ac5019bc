/*
 * Runs a two-page agreement flow inside a CardPanel: first a caller-supplied body with Next and
 * Cancel, then an AgreementPanel with accept and decline choices plus Back, Finish and Cancel.
 * Button listeners receive the dialog and reach the private page steps through callShowPrevious
 * and callShowNext, and each forward step reloads the agreement text from a URL named in the
 * resources. applyAndClose closes on accept, asks for confirmation on decline, and otherwise shows
 * a message and stays open. okAndClose always asks a yes or no question before closing.
 */
package com.jgoodies.help.dialogs;

import com.jgoodies.app.StandardDialog;
import com.jgoodies.swing.layout.CardPanel;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.a.h.OpaqueButton;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class AgreementDialog extends StandardDialog {

    // Instance Fields *********************************************************

    private final javax.swing.JComponent  body;
    /**
     * The second page; its radio buttons decide which branch applyAndClose takes.
     */
    private final AgreementPanel agreementPanel;


    // Instance Creation *******************************************************

    public AgreementDialog(
        JFrame parent,
        String title,
        JComponent body,
        AgreementPanel agreementPanel) {

        // The title passed on is the given title followed by a decoded suffix.
        super(parent, title + decode(""));


        this.body           = body;
        this.agreementPanel = agreementPanel;
    }


    // Overriding Superclass Behavior ******************************************

    @Override
    protected JComponent createMainComponent() {
        // Cards are added body first, so showNext moves from the body to the agreement page.
        CardPanel cardPanel = new CardPanel();
        cardPanel.add(createBody(),          decode(""));
        cardPanel.add(createAgreementArea(), decode(""));
        // Minimum, preferred and current size all get the same scaled width, so any layout manager
        // sees one value whichever of them it reads.
        Dimension size = ScaleFactor.DEFAULT.dimensionForWidth(600);
        cardPanel.setMinimumSize(size);
        cardPanel.setPreferredSize(size);
        cardPanel.setSize(size);
        return cardPanel;
    }


    // Creating Components *****************************************************

    private JComponent createBody() {
        ((ComponentReceiver) body).setComponent(createNextCancelButtonBar());
        // The body must implement ComponentReceiver, or the cast above throws ClassCastException;
        // it is returned holding the Next and Cancel bar.
        return body;
    }

    private JComponent createAgreementArea() {
        // buildLayout installs the panel's form layout and places the Back, Finish and Cancel bar
        // inside it, so it must run before the panel is shown.
        agreementPanel.buildLayout(createButtonArea());
        return agreementPanel;
    }


    @Override
    protected Border createContentBorder() {
        // No border, so the card pages reach the dialog edges.
        return Borders.EMPTY_BORDER;
    }

    @Override
    protected void configureContent(JComponent content) {
        ScaleFactor.DEFAULT.scalePreferredSize(content);
    }


    private JButton createBackButton() {
        JButton button = new JButton(decode(""));
        button.setMnemonic('B');
        // The listener receives the dialog; callShowPrevious below gives it access to the private
        // page step.
        button.addActionListener(new PreviousPageListener(this));
        return button;
    }

    private JButton createNextButton() {
        OpaqueButton button = new OpaqueButton(decode(""));
        button.setMnemonic('N');
        // Styled with NOT_WINDOWS_LOOK, as is the Cancel button on the same bar.
        button.setStyle(LookAndFeelChoice.NOT_WINDOWS_LOOK);
        button.addActionListener(new NextPageListener(this));
        return button;
    }


    private JComponent createNextCancelButtonBar() {
        OpaqueButton cancelButton = createCancelButton();
        cancelButton.setStyle(LookAndFeelChoice.NOT_WINDOWS_LOOK);
        JPanel panel = ButtonBarFactory.buildRightAlignedBar(
                createNextButton(),
                cancelButton);
        // Non-opaque so the body's background shows behind the bar.
        panel.setOpaque(false);
        return panel;
    }

    private JComponent createButtonArea() {
        JButton finishButton = createActionButton(decode(""), false);
        finishButton.setMnemonic('F');
        // Unlike the first page's bar, this one carries Back, so the user can return to the body.
        return ButtonBarFactory.buildWizardBar(
                    createBackButton(),
                    finishButton,
                    createCancelButton());
    }

    // Checked Dialog Behavior *************************************************

    @Override
    public void applyAndClose() {
        // Accept closes through the superclass; decline needs a second confirmation; with neither
        // radio selected, as when the page first appears, an information message is shown and the
        // dialog stays open.
        if (agreementPanel.isAcceptSelected()) {
            super.applyAndClose();
        } else if (agreementPanel.isDeclineSelected()) {
            confirmDecline();
        } else {
            JOptionPane.showMessageDialog(
                    this,
                    decode(""),
                    getTitle(),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }


    @Override
    protected void onWindowClosing() {
        // On the page with the checked name, closing goes through okAndClose and its confirmation
        // and then returns, unless PrintState.enabled is true, in which case it also falls through
        // to showNext; on any other page a window close just advances.
        if (decode("").equals(getPagePane().getVisibleName())) {
            okAndClose();
            if (!com.jgoodies.core.beans.PrintState.enabled) {
                return;
            }
        }
        showNext();
    }


    @Override
    public void okAndClose() {
        // 0 is JOptionPane.YES_OPTION, so only a Yes answer closes; No or dismissing the prompt
        // keeps the dialog open.
        if (0 == JOptionPane.showConfirmDialog(
                this,
                decode(""),
                getTitle(),
                JOptionPane.YES_NO_OPTION)) {
            super.okAndClose();
        }
    }


    // Helper Code *************************************************************

    private void confirmDecline() {
        // Calls super.okAndClose directly so the user is not asked a second time by this class's
        // okAndClose override.
        if (0 == JOptionPane.showConfirmDialog(
                this,
                ResourceManager.getString(decode("")),
                getTitle(),
                JOptionPane.YES_NO_OPTION)) {
            super.okAndClose();
        }
    }


    private void showPrevious() {
        getPagePane().showPrevious();
    }


    private void showNext() {
        // The agreement page is loaded on every forward step, after the card switch.
        getPagePane().showNext();
        loadPage();
    }


    private CardPanel getPagePane() {
        // The cast holds only while the content pane is the CardPanel built by
        // createMainComponent; otherwise it throws ClassCastException.
        return (CardPanel) getContentPane();
    }


    private void loadPage() {
        URL url = getAgreementUrl();
        try {
            // A failed load is logged with the URL and not rethrown, so the step still completes.
            agreementPanel.setPage(url);
        } catch (IOException e) {
            Logger.getLogger(decode("")).log(
                    Level.WARNING,
                    decode("") + url + "",
                    e);
        }
    }


    private URL getAgreementUrl() {
        // Two lookups: a resources key gives a path string, which ResourceManager then resolves to
        // a URL.
        return ResourceManager.getResourceUrl(ResourceManager.getString(decode("")));
    }


    // Access for the button listeners *****************************************

    static void callShowPrevious(AgreementDialog dialog) {
        // Package-level access to the private page steps for the listener classes.
        dialog.showPrevious();
    }

    static void callShowNext(AgreementDialog dialog) {
        dialog.showNext();
    }

    // Decoded Magic ***********************************************************

    private static String decode(String s) {
        // Same position-keyed XOR scheme as the other dialogs, with its own five constants; index
        // 5 wraps back to case 0, 0x1E.
        char ac[] = s.toCharArray();

        for (int i = 0, j = ac.length; i < j; i++) {
            ac[i] ^= switch (i % 5) {
                case 0  -> 0x1E;
                case 1  -> 0x34;
                case 2  -> 0x31;
                case 3  -> 0x31;
                default -> 0x6F;
            };
        }
        return new String(ac);
    }
}
