/*
 * A JLabel that re-reads its background color from UIManager on every updateUI, so it follows
 * look-and-feel changes. The color shows only while the label is opaque, which ActionLabelListener
 * switches on hover.
 */
package com.jgoodies.jpathreport.reportui;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

class ColoredLabel extends JLabel {

	private final ActionPanel owner;
	
	ColoredLabel(ActionPanel owner, String text, Icon icon, int 
			alignment) {
	   super(text, icon, alignment);
	   this.owner = owner;
	}
	
	public void updateUI() {
	    // The superclass call comes first because it reinstalls look-and-feel defaults that would
	    // overwrite a background set earlier.
	    super.updateUI();
	    setBackground(UIManager.getColor(decode(""))); 
	}

	// XOR-decodes an encoded string constant.
	private static String decode(String s) {
	    char[] chars = s.toCharArray();
	    for (int i = 0; i < chars.length; i++) {
	        int key;
	        switch (i % 5) {
	            case 0: key = 66; break;
	            case 1: key = 5; break;
	            case 2: key = 14; break;
	            case 3: key = 61; break;
	            default: key = 6; break;
	        }
	        chars[i] = (char) (chars[i] ^ key);
	    }
	    return new String(chars);
	}
}
