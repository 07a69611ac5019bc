package com.jgoodies.f.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A panel that keeps the current background color from UIManager.
 *
 */
class BackgroundPanel extends JPanel {

	BackgroundPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Reapplies the look up background color on a UI change.
	 */
	public void updateUI() {
		super.updateUI();
		setBackground(UIManager.getColor(decode("")));
	}


    private static String decode(String in) {
      char c[]=in.toCharArray();
      int j=0;
      for (int i=0; i<c.length; i++) {
        j = i;
        c[j] ^= switch (i % 5) {
					case 0  -> (char) 0b00011011;
					case 1  -> (char) 0b00101000;
					case 2  -> (char) 0b00110100;
					case 3  -> (char) 0b01001011;
					default -> (char) 0b00111100;
				};
			}
      return new String(c);
    }

}
