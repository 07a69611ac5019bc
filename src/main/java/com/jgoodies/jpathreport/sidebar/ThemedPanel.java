/*
 * A panel whose background is read again from a UIManager color every time updateUI runs, so a
 * look-and-feel change recolors it. NavigationPanel uses it to hold its stack of lists.
 */
package com.jgoodies.jpathreport.sidebar;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

class ThemedPanel extends JPanel {

    /**
     * Set once in the constructor and kept for the panel's lifetime.
     */
    private final NavigationPanel owner;

    ThemedPanel(NavigationPanel owner, LayoutManager layoutManager) {
        super(layoutManager);

        this.owner = owner;
    }

    public void updateUI() {
        // The background is set after super.updateUI, so it is the last value applied and is not
        // overwritten by the look-and-feel update.
        super.updateUI();
        setBackground(UIManager.getColor(decodeString("")));
    }


	 private static String decodeString(String s) {
        char k[] = s.toCharArray();
        int n = k.length;
        for (int i = 0; i < n; i++) {
        k[i] = (char) (k[i] ^ KEYS[i % KEYS.length]);
        }
        return new String(k);
    }
	
	private final static int[] KEYS = {7, 56, 38, 79, 124};
	
}
