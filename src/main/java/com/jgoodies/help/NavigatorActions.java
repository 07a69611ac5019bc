/*
 * Registers the help UI's actions in ActionRegistry under keys built by revealText. It registers
 * new hide, print and page-setup actions, then the given history model's back, forward and commit
 * actions, the last three in the registry's eager group. HelpNavigator calls it from its
 * constructor with its page list.
 */
package com.jgoodies.help;

import com.jgoodies.history.HistoryActions;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.actions.ActionGroup;
import com.jgoodies.actions.ActionRegistry;

/**
 * Installs the actions that are used by the help system's UI.
 * Uses the ActionRegistry for the registration.
 */
final class NavigatorActions {

    // Class Methods **********************************************************


    static void installActions(HistoryActions pageListModel) {
        // The flag is read before any registration. If it was nonzero on entry,
        // PrintState.abortCount is raised by one at the end.
        int flag = HelpManager.abortFlag;
        ActionRegistry.register(revealText(""), new HideAction());
        ActionRegistry.register(revealText(""), new PrintAction());
        ActionRegistry.register(revealText(""), new PageSetupAction());
        // The eager group is fetched once and shared by the three history-action registrations
        // below.
        ActionGroup eagerGroup = ActionRegistry.eagerGroup;
        ActionRegistry.register(
            revealText(""),
            pageListModel.getBackAction(),
            eagerGroup);
        ActionRegistry.register(
            revealText(""),
            pageListModel.getForwardAction(),
            eagerGroup);
        ActionRegistry.register(
            revealText(""),
            pageListModel.getCommitAction(),
            eagerGroup);
        if (flag != 0) {
            int count = PrintState.abortCount;
            count++;
            PrintState.abortCount = count;
        }
    }


    /**
     * Decodes an encoded string constant.
     */
    private static String revealText(String text) {
        char[] chars = text.toCharArray();

        // XORs each char with one of five fixed values chosen by index modulo 5. The length is
        // kept, and applying it twice gives back the input.
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
            case 0:
                chars[i] ^= (char) 44;
                break;

            case 1:
                chars[i] ^= (char) 71;
                break;

            case 2:
                chars[i] ^= (char) 102;
                break;

            case 3:
                chars[i] ^= (char) 122;
                break;

            default:
                chars[i] ^= (char) 54;
                break;
            }
        }

        return new String(chars);
    }

}
