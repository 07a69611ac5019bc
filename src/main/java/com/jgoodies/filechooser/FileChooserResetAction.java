/*
 * Task that writes one info log entry and then calls FileSystemFacade.getInstance. That call
 * creates the facade when no instance exists, for example after the UI listener has cleared it,
 * and the new facade reloads its icons.
 */
package com.jgoodies.filechooser;

import com.jgoodies.tasks.Task;

import java.util.logging.Logger;

public class FileChooserResetAction implements Task {

    public void execute() {
        Logger logger = Logger.getLogger(decode(""));
        logger.info(decode(""));
        // The returned facade is not used; the call only matters because it may create the
        // instance.
        FileSystemFacade.getInstance();       
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        // Each char is XORed with one of five keys chosen by its index modulo 5.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
