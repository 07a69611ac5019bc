/*
 * Slider with a fixed 50-pixel preferred height and the width the look and feel prefers.
 */
package com.jgoodies.lookandfeel.selector;

import java.awt.Dimension;

import javax.swing.JSlider;

class TallSlider extends JSlider {
    
	private final ControlsDemoPanel panel;
	
	TallSlider(ControlsDemoPanel panel, int vertical) {
		super(vertical);
		this.panel = panel;
	}

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, 50);
    }
}
