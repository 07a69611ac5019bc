/*
 * Task that writes one info log entry and then builds a file chooser dialog with no owner frame
 * and lays it out. It never makes the dialog visible, so the dialog's components are created
 * without showing them.
 */
package com.jgoodies.filechooser;

import com.jgoodies.tasks.Task;

import java.util.logging.Logger;

public class FileChooserAction implements Task {

    public void execute() {
        Logger logger = Logger.getLogger(decode(""));
        logger.info(decode(""));
        // Both arguments are null: the first becomes the missing owner frame, and the second only
        // selects the package-private constructor, which forwards to the private one.
        FileChooserDialog fileChooser = new FileChooserDialog(null, null);
        // Goes through the dialog's static bridge to run layoutDialog on the new instance.
        FileChooserDialog.accessLayoutDialog(fileChooser);
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        // Each char is XORed with one of five keys chosen by its index modulo 5, so index 5 reuses
        // the key of index 0; applying the same keys twice restores the input.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
