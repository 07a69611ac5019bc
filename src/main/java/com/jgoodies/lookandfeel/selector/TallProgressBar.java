/*
 * Progress bar whose preferred height is fixed at 50 pixels, keeping the width the look and feel
 * prefers, so the vertical sample stays short.
 */
package com.jgoodies.lookandfeel.selector;

import java.awt.Dimension;

import javax.swing.JProgressBar;

class TallProgressBar extends JProgressBar {

	private final ControlsDemoPanel panel;
	
	TallProgressBar(ControlsDemoPanel panel, int orientation, int min, int max) {
		super(orientation, min, max);
		this.panel = panel;
	}
	
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, 50);
    }
}
