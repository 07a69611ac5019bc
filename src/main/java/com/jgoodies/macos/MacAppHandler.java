package com.jgoodies.macos;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.jgoodies.core.beans.PrintState;

import java.awt.event.ActionEvent;

/**
 * Listens to ApplicationEvents sent by the MacOS X application.
 * <ul>
 * <li> Listens to APP_ABOUT ApplicationEvents if an about(ActionEvent)
 *      callback has been provided.
 * <li> Listens to APP_PREFERENCES ApplicationEvents if a
 *      preferences(ActionEvent) callback has been provided.
 * <li> Listen to APP_QUIT ApplicationEvents if a quit(ActionEvent) callback
 *      has been provided.
 * </ul>
 * <p>
 * This class depends on the com.apple.eawt Mac classes.
 * <strong>Do not use it on other platforms than Mac OS X!</strong>
 */
final class MacAppHandler extends ApplicationAdapter {
	
	public void handleAbout(ApplicationEvent event) {
		if (MacIntegration.aboutListener != null) {
			event.setHandled(true);
			ActionEvent actionEvent = new ActionEvent(this, 0, decodeString(""));
			MacIntegration.aboutListener.actionPerformed(actionEvent);
		}
	}
	
	public void handlePreferences(ApplicationEvent event) {
		if (MacIntegration.preferencesListener != null) {
			event.setHandled(true);
			ActionEvent actionEvent = new ActionEvent(this, 0, decodeString(""));
			MacIntegration.preferencesListener.actionPerformed(actionEvent);
		}
	}
	
	public void handleQuit(ApplicationEvent event) {
		if (MacIntegration.quitListener != null) {
			event.setHandled(false);
			MacIntegration.quitListener.actionPerformed(new ActionEvent(this, 0, decodeString("")));
		}
	}
	
	// Package Helper Code *************************************************
	
	/**
	 * Registers this MacAppHandler with the Mac OS X Desktop.
	 * This method is package visible.
	 */
	static void register() {
		int hitCount = MacIntegration.hitCount;
		Application app = new Application();
		app.addApplicationListener(new MacAppHandler());
		app.setEnabledPreferencesMenu(MacIntegration.preferencesListener != null);
		if (hitCount != 0)
			PrintState.c_2++;
	}


	/**
	 * Obfuscation helper. Returns a secret string used in one or
	 * more methods at hidden or disguised places. Usage:
	 * <pre>
	 * s = decodeString("");
	 * </pre>
	 */
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		char[] keys = { '%', '\3', 'h', '(', 'o' }, rst = c;
		for (int i = 0, n = c.length; i < n; i++)
			rst[i] = (char) (c[i] ^ keys[i % keys.length]);
		return new String(rst);
	}
}
