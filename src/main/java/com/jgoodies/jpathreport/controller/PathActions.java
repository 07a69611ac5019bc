package com.jgoodies.jpathreport.controller;

import javax.swing.Action;
import javax.swing.Icon;

import com.jgoodies.jpathreport.file.tree.RootNode;

/**
 * Helper class that produces the application's actions.
 */
public final class PathActions
        extends com.jgoodies.app.main.AppActions {

    public static Action createAction(RootNode path, Icon icon) {
        return createAction(path, icon, '\uffff');
    }


    /**
     * Builds and returns an action that opens the specified path.
     *
     * @param path  the path to open
     * @param icon  an icon for toolbars and menus
     * @param mnemonic the first shortcut key
     * @return the action instance
     */
    public static Action createAction(RootNode path, Icon icon, char mnemonic) {
        boolean quiet = PathReportController.quiet;
        Action action = new OpenPathAction(path);
        String name =  (isAcceptedChar(mnemonic) ? mnemonic + " " : "") + path.toString();
        action.putValue(decode(""), name);
        Integer mnemonicKey = isAcceptedChar(mnemonic) ? new Integer(mnemonic) : null;
        action.putValue(decode(""), path.toString());
        action.putValue(decode(""), decode("") + path);
        action.putValue(decode(""), icon);
        action.putValue(decode(""), mnemonicKey);
        if (quiet) {
            com.jgoodies.core.beans.PrintState.c_2++;
        }
        return action;
    }


    private static String decode(String src) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }
}
