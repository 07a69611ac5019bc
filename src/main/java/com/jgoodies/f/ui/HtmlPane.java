package com.jgoodies.f.ui;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * A non-editable editor pane that takes its background color from the UIManager.
 *
 */
class HtmlPane extends JEditorPane {

	HtmlPane() {
		setEditable(false);
		setBackground(UIManager.getColor(decode("")));
	}

	/**
	 * Reapplies the look up background color on a UI change,
	 * unless the background has been set explicitly.
	 */
	public void updateUI() {
		super.updateUI();
		if (getBackground() instanceof UIResource) {
			setBackground(UIManager.getColor(decode("")));
		}
	}


    private static String decode(String in) {
      char c[]=in.toCharArray();
      int j=0;
      for (int i=0; i<c.length; i++) {
        j = i;
        c[j] ^= switch (i % 5) {
					case 0  -> (char) 0b00010000;
					case 1  -> (char) 0b01010001;
					case 2  -> (char) 0b00111111;
					case 3  -> (char) 0b01100010;
					default -> (char) 0b00010111;
				};
			}
      return new String(c);
    }

}
