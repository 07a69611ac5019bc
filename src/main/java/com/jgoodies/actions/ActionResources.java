package com.jgoodies.actions;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.swing.util.ResourceManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Configures Actions with values read from a <code>ResourceBundle</code>.
 * This class offers one method to configure actions without requiring
 * a class that derives from <code>AbstractAction</code>.
 *
 * @see     Action
 *
 */
public final class ActionResources  {


    /**
     * Initializes the given <code>action</code> using values from the resource bundle,
     * overriding values already set.
     * If no value can be found for a text property, a default derived from the
     * key or the name is used; icons and the accelerator are set to <code>null</code>.
     * <p>
     * Mac OS X specific values take precedence on the Mac if configured.
     *
     * @param action     the action to be initialized
     * @param bundle     the resource bundle to be used to localize properties
     * @param key        the base key to look up the properties
     */
    public static void configureAction(
            Action action,
            ResourceBundle bundle,
            String key) {
        int currentMode = ActionRegistry.mode;

        String text =
            getLocalizedString(bundle, key + "" + decode(""), key); //$NON-NLS-1$
        int mnemonicIndex = text.indexOf('&');
        String name = stripMnemonic(text, mnemonicIndex);
        Integer mnemonic = getMnemonic(text, mnemonicIndex);
        Integer mnemonicIndexInteger = new Integer(mnemonicIndex);

        String shortName = stripEllipsis(name);

        // Defaults to the name without a trailing ellipsis.
        String shortText = getLocalizedString(bundle, key + '.' + decode(""), shortName); //$NON-NLS-1$
        // Defaults to the unstripped name.
        String longText = getLocalizedString(bundle, key + '.' + decode(""), name); //$NON-NLS-1$
        
        String iconName = getLocalizedString(bundle, key + '.' + decode(""), null); //$NON-NLS-1$
        ImageIcon icon = iconName == null ? null : loadIcon(iconName);

        String largeIconName = getLocalizedString(bundle, key + '.' + decode(""), null); //$NON-NLS-1$
        ImageIcon largeIcon = largeIconName == null ? null : loadIcon(largeIconName);

        String keyStrokeName = getLocalizedString(bundle, key + '.' + decode(""), null); //$NON-NLS-1$
        KeyStroke keyStroke = getAccelerator(key, keyStrokeName);

        action.putValue(decode(""), name); //$NON-NLS-1$
        action.putValue(decode(""), shortText); //$NON-NLS-1$
        action.putValue(decode(""), longText); //$NON-NLS-1$
        action.putValue(decode(""), icon); //$NON-NLS-1$
        action.putValue(decode(""), largeIcon); //$NON-NLS-1$
        action.putValue(decode(""), keyStroke); //$NON-NLS-1$
        action.putValue(decode(""), mnemonicIndexInteger); //$NON-NLS-1$
        if (mnemonic != null) {
            action.putValue(decode(""), mnemonic); //$NON-NLS-1$
        }
        if (currentMode != 0) {
            PrintState.counter++;
        }
    }


    private static String stripMnemonic(String text, int mnemonicIndex) {
        return mnemonicIndex == -1
            ? text
            : (text.substring(0, mnemonicIndex) + text.substring(mnemonicIndex + 1));
    }


    private static Integer getMnemonic(String text, int mnemonicIndex) {
        return mnemonicIndex == -1
            ? null
            : new Integer(Character.toUpperCase(text.charAt(mnemonicIndex + 1)));
    }


    /**
     * Strips off trailing ellipsis, which is usually introduced for menu items.
     *
     * @param text   the text to be processed
     * @return the text without a trailing ellipsis if such was found
     */
    private static String stripEllipsis(String text) {
        int length   = text.length();
        if (length > 0 && text.charAt(length - 1) == '\u2026') {
            return text.substring(0, length - 1);
        }
        if (text.endsWith(decode(""))) {
            return text.substring(0, length - decode("").length());
        }
        return text;
    }


    private static ImageIcon loadIcon(String name) {
        return ResourceManager.getImageIcon(name);
    }


    private static KeyStroke getAccelerator(String key, String keyStrokeName) {
        if (keyStrokeName == null) {
            return null;
        }

        KeyStroke accelerator = KeyStroke.getKeyStroke(keyStrokeName);
        if (accelerator == null)
            Logger.getLogger(decode("")).warning(decode("")+ key + decode("") + keyStrokeName); //$NON-NLS-1$
        return accelerator;
    }



    /**
     * Returns the value for the given key from the specified ResourceBundle.
     * On the Mac, a value that exists for the key with the Mac suffix is
     * returned first. If a value exists for the key in general, this value is returned.
     * Otherwise the given default value is returned.
     * This method guards against <code>MissingResourceException</code>s.
     *
     * @param bundle   the bundle used to look up the value
     * @param key      the key to look up the text
     * @param defaultValue  the default used if no text can be found
     * @return the text found in the bundle or the default value
     */
    public static String getLocalizedString(
        ResourceBundle bundle,
            String key,
            String defaultValue) {
        String macKey =  key + decode("");		//$NON-NLS-1$
        
        String actualKey = EnvironmentInfo.isMac ? macKey : key;

        try {
            return bundle.getString(actualKey);
        } catch (MissingResourceException e) {
            if (!EnvironmentInfo.isMac) {
                return defaultValue;
            } else {
                try {
                    return bundle.getString(key);
                } catch (MissingResourceException ex) {
                    return defaultValue;
                }
            }
        }
    }

	/** Decodes an obfuscated string literal. */
	private static String decode(String str) {
		char[] result = str.toCharArray();
		int length = result.length;
		for (int i = 0; i < length; i++) {
			int c2;
			switch (i % 5) {
			case 0:
				c2 = 50;
				break;
			case 1:
				c2 = 20;
				break;
			case 2:
				c2 = 107;
				break;
			case 3:
				c2 = 2;
				break;
			default:
				c2 = 100;
				break;
			}
			result[i] = (char) (result[i] ^ c2);
		}
		return new String(result);
	}
}
