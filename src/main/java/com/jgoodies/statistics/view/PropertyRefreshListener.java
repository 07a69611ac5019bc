/*
 * Refreshes the owning table tab only when a property change names one particular decoded
 * property. Events for every other property, including those with a null name, are ignored.
 */
package com.jgoodies.statistics.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyRefreshListener implements PropertyChangeListener {
    
    private final AbstractTableTab owner;


    PropertyRefreshListener(AbstractTableTab owner) {
        this.owner = owner;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        // The decoded string is the receiver of equals, so a null property name gives false rather
        // than an exception.
        if (decode("").equals(evt.getPropertyName())) {
            owner.refresh();
        }
    }

    /**
     * Character i is XORed with the constant for i % 5 (index 5 wraps back to 0x30), making the
     * transform its own inverse.
     */
    private static String decode(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			int tmp = 0;
			switch (i % 5) {
			case 0:
				tmp = 0x30;
				break;
			case 1:
				tmp = 0x49;
				break;
			case 2:
				tmp = 0x8;
				break;
			case 3:
				tmp = 0x2c;
				break;
			default:
				tmp = 0x2e;
				break;
			}
			chars[i] = (char) (chars[i] ^ tmp);
		}
		return new String(chars);
	}
    
}
