/*
 * Adds a CSS rule built from the look-and-feel's base font name and size to the style sheet of a
 * JEditorPane's HTML document. The rule's style sheet is cached and rebuilt only when the font
 * looked up differs from the cached one.
 */
package com.jgoodies.f.ui;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Specifies styles for HTML text within JEditorPanes.
 */
public final class HtmlStyles {


	public static void applyStyles(JEditorPane pane) {
		applyStyleSheet(pane, getStyleSheet2());
	}

	/**
	 * The pane's document must be an HTMLDocument, or the cast throws ClassCastException.
	 */
	public static void applyStyleSheet(JEditorPane pane, StyleSheet styleSheet){
		((HTMLDocument) pane.getDocument())
			.getStyleSheet().addStyleSheet(styleSheet);
	}

	private static Font getBaseFont() {
		String key = com.jgoodies.swing.util.LookAndFeelChoice.isWindowsLook()
				? decode("") : decode("");
		// If the UIManager has no font for the key, Font.decode(null) supplies the default Dialog
		// plain 12 font.
		return UIManager.getFont(key) != null ? UIManager.getFont(key) : Font.decode(null);
	}


	/**
	 * We use a cache to optimize this lookup.
	 */
	private static Font cachedFont;
	private static StyleSheet cachedStyleSheet;


	private static StyleSheet getStyleSheet2() {
		Font font = getBaseFont();
		// Compares by identity, so a new Font instance with equal name and size still rebuilds the
		// sheet.
		if (font != cachedFont) {
			cachedStyleSheet = createStyleSheet(font);
			cachedFont = font;
		}
		return cachedStyleSheet;
	}


	private static StyleSheet createStyleSheet(Font font) {
		String fontFamily = font.getName();
		int fontSize = font.getSize();
		String rule = new StringBuffer()
			.append(decode(""))
			.append(fontFamily)
			.append(decode(""))
			.append(decode(""))
			.append(fontSize)
			.append(decode("")).toString();

		StyleSheet sheet = new StyleSheet();
		sheet.addRule(rule);
		return sheet;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, sLength = c.length; i < sLength; i++) {
				// XORs each char with one of five constants picked by index mod 5; applying it
				// twice restores the input.
				c[i] ^= (i % 5) == 0x00 ? 0x14 :
						(i % 5) == 0x01 ? 0x46 :
						(i % 5) == 0x02 ? 0x76 :
						(i % 5) == 0x03 ? 0x5a :
						0x27;
			}
		return new String(c);
		}

}
