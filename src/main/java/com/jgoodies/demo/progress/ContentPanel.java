package com.jgoodies.demo.progress;

import com.jgoodies.animation.AnimatedPanel;
import com.jgoodies.animation.Animation;
import com.jgoodies.help.dialogs.SummaryPanel;

import javax.swing.JComponent;

/**
 * A summary panel that additionally shows an animated panel.
 */
public final class ContentPanel extends SummaryPanel {


	private final AnimatedPanel content;


	// Instance Creation ****************************************************

	public ContentPanel(Animation animation) {
		content = new AnimatedPanel(animation, true);
	}


	// Building *************************************************************

	/**
	 * Overridden to add the animated panel, register its component listener,
	 * and finally start it.
	 */
	@Override
	public void setComponent(JComponent component) {
		super.setComponent(component);
		add(content, decodeString3(""));
		addComponentListener(content.createComponentListener());
		content.start();
	}


	private static String decodeString3(String text) {
		char[] chars = text.toCharArray();
		for (int index = 0, length = chars.length; index < length; index++) {
			int key;
			switch (index % 5) {
			case 0:		key = 107;		break;
			case 1:		key = 56;		break;
			case 2:		key = 14;		break;
			case 3:		key = 27;		break;
			default:	key = 66;		break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
}
