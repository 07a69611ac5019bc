package com.jgoodies.ui.actions;

import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.tasks.Task;
import com.jgoodies.demo.progress.ShellPanel;

import java.util.logging.Logger;

/**
 * Logs a message and requests the main frame's detail panel.
 *
 */
public class ReportAction implements Task {

    /**
     * Logs a message and requests the detail panel.
     */
    @Override
	public void execute() {
        Logger logger = Logger.getLogger(decodeString(""));
        logger.info(decodeString(""));
        MainFrame frame = (MainFrame) AppContext.getFrame();
        @SuppressWarnings("unused")
		ShellPanel shell = frame.getDetailPanel();
    }

    /**
     * Decodes an obfuscated String using an elementary XOR algorithm.
     * 
     * @param string
     *            the String to decode
     * @return the decoded String
     */
    private static String decodeString(String string) {
        char[] c = string.toCharArray();
        int length = c.length;
        for (int i = 0; i < length; i++) {
            int index = i % 5;
            int key;
            switch (index) {
            case 0:
                key = 93;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 54;
                break;
            case 3:
                key = 18;
                break;
            default:
                key = 115;
                break;
            }
            c[i] = (char) (c[i] ^ key);
        }
        return new String(c);
    }
    
}
