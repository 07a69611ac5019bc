/*
 * Creates a fixed list of menu command actions, each bound to one shared controller and registered
 * under its key in ActionRegistry, then asks the current main frame to register its actions and
 * the controller to build its user interface. The controller is kept in a static field that
 * createAction reads, so installActions must store it before any action is created. The main frame
 * is whatever AppContext.getFrame returns, cast to MainFrame.
 */
package com.jgoodies.app.main;

import com.jgoodies.ui.actions.MainFrame;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.EnvironmentInfo;

import java.awt.event.KeyEvent;

import javax.swing.Action;

/**
 * Installs the actions, which delegate to the given controller.
 *
 * 
 */
public class AppActions {

    /**
     * Shared by every action built in createAction; replaced on each installActions call.
     */
    private static AppController controller;

    // Creating & Installing Actions ***********************************

    private static Action createAction(String actionKey) {
        // Returns the action handed to the registry so callers can adjust it, as installActions
        // does to disable one.
        return ActionRegistry.register(actionKey,
        				new MenuCommandAction(
                        controller,
                        actionKey,
                        null));
    }

    public static void installActions(AppController controller) {
        // Read before installation starts; when set, PrintState.counter is incremented once
        // everything is installed.
        boolean quiet = AbstractTreeModel.cancelled;
        AppActions.controller = controller;
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        // This action is registered disabled; something else must enable it later.
        createAction(decodeString(""))
                .setEnabled(false);
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        createAction(decodeString(""));
        // Runs only after every action above is registered.
        currentMainFrame().registerActions();
        controller.buildUi();

        if (quiet)
						PrintState.counter++;
    }

    /**
     * Throws ClassCastException if the application frame is not a MainFrame.
     */
    private static MainFrame currentMainFrame() {
        return (MainFrame)AppContext.getFrame();
    }

    /**
     * Checks and answers whether a menu item can be activated with a given
     * character.
     *
     * @param ch the character to check
     * @return true if the character is defined and the environment is not a Mac
     */
    protected static boolean isAcceptedChar(char ch) {
        // On a Mac no character is accepted, so menu items cannot be activated by character there.
        return ch != KeyEvent.CHAR_UNDEFINED
        && !EnvironmentInfo.isMac;
    }

    static MainFrame getMainFrame() {
        return currentMainFrame();
    }

/**
 * XORs each character with a key chosen by its position modulo 5, leaving the length unchanged.
 */
private static String decodeString(String s) {
	char[] c = s.toCharArray();
	int len = c.length;
	for (int q = 0; q < len; q++) {
		int g = q;
		char s1 = c[g];
		int tmp;
	    switch(q % 5) {
	      case 0:
	        tmp = 30;
	        break;
	      case 1:
	        tmp = 66;
	        break;
	      case 2:
	        tmp = 105;
	        break;
	      case 3:
	        tmp = 76;
	        break;
	      default:
	        tmp = 12;
	        break;
	    }
		s1 = (char)(s1 ^ tmp);
		c[g] = s1;
	}
	return new String(c);
	}
}
