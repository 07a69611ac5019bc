/*
 * Shows a file chooser dialog configured by an open mode and a selection mode and returns the
 * picked file. Every chooser starts in the directory held by the static lastDirectory, which
 * chooseFile updates after each approved pick, so the location carries over between dialogs.
 * configure derives button text, mnemonic, title, tooltip and file filters from the two modes.
 */
package com.jgoodies.jpathreport.ui.browser;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * An extended JFileChooser that can be used to select a file
 * or a directory.
 */
public final class PathFileChooser extends JFileChooser {

    /**
     * Shared by all choosers; null at first, which makes JFileChooser open in its default
     * directory.
     */
    private static File lastDirectory = null;


    private PathFileChooser(int openMode, int selectionMode) {
        super(lastDirectory);
        configure(openMode, selectionMode);
    }


    /**
     * Builds and shows a PathFileChooser for the specified open mode and
     * selection mode. Returns the selected file. If the dialog was
     * canceled, the method returns <code>null</code>.
     */
    public static File chooseFile(Component parent,
                                 int openMode,
                                 int selectionMode) {
        PathFileChooser fileChooser = new PathFileChooser(openMode, selectionMode);
        // A null button text keeps the text configure set; any result other than APPROVE_OPTION,
        // such as cancel or error, yields null.
        int option = fileChooser.showDialog(parent, null);
        if (option != APPROVE_OPTION) {
            return null;
        }
        File file = fileChooser.getSelectedFile();
        if (null == file) {
            return file;
        }
        lastDirectory = file.isDirectory() ? file : new File(file.getParent());
        return file;
    }


    private void configure(int openMode, int selectionMode) {
        int flow = FavoritesDialog.loopGuard;
        setFileSelectionMode(selectionMode);

        String buttonText;
        int approveButtonMnemonic;
        switch (openMode) {
            // Open modes 330 and 1967 both use the A mnemonic with their own text; any other mode
            // gets O.
            case 330:
                buttonText = decode("");
                approveButtonMnemonic = KeyEvent.VK_A;
                break;
            case 1967:
                buttonText = decode("");
                approveButtonMnemonic = KeyEvent.VK_A;
                break;
            default:
                buttonText = decode("");
                approveButtonMnemonic = KeyEvent.VK_O;
        }
        if (flow != 0) {
            buttonText = decode("");
            approveButtonMnemonic = KeyEvent.VK_O;
        }
        // The title starts as the button text and also becomes the approve button tooltip, so each
        // suffix appended below shows in both.
        String dialogTitle = buttonText;
        if (selectionMode == DIRECTORIES_ONLY) {
            dialogTitle += decode("");
        }
        // Outside directory-only mode two extension filters are added, and files-only or
        // files-and-directories modes append their own title suffix.
        if (selectionMode != DIRECTORIES_ONLY || flow != 0) {
            addChoosableFileFilter(
                    new ExtensionFileFilter(decode(""), decode("")));
            addChoosableFileFilter(
                    new ExtensionFileFilter(decode(""), decode("")));
            if (selectionMode == FILES_ONLY) {
                dialogTitle += decode("");
            } else if (selectionMode == FILES_AND_DIRECTORIES) {
                dialogTitle += decode("");
            }
        }
        setDialogTitle(dialogTitle);
        setApproveButtonText(buttonText);
        setApproveButtonMnemonic((char) approveButtonMnemonic);
        setApproveButtonToolTipText(dialogTitle);
    }


    /**
     * Each character is XORed with one of five keys chosen by index mod 5; a second pass returns
     * the input.
     */
    private static String decode(String src) {
          char[] chars = src.toCharArray();
          for (int i = 0; i < chars.length; i++) {
              int key;
              switch (i % 5) {
                  case 0:
                      key = 88;
                      break;
                  case 1:
                      key = 66;
                      break;
                  case 2:
                      key = 55;
                      break;
                  case 3:
                      key = 84;
                      break;
                  default:
                      key = 57;
                      break;
              }
              chars[i] ^= key;
          }
          return new String(chars);
      }
}
