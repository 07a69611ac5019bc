package com.jgoodies.lookandfeel.selector;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Displays a preview of the sample components for a given LookAndFeel and
 * Theme. The preview is painted from a buffered image.
 */
final class LookAndFeelPreview extends com.jgoodies.swing.layout.CardPanel {

	private static final Dimension PREVIEW_SIZE = new Dimension(300, 170);

	private final JComponent content = new ControlsDemoPanel()
			.getComponent();

	private Image buffer;

	LookAndFeelPreview() {
		content.setPreferredSize(PREVIEW_SIZE);
		add(content, decode(""));
		add(new JLabel(decode("")), decode(""));
	}

	void applyLookAndFeel(LookAndFeel laf, PlasticTheme theme) {
		LookAndFeel previousLaF = UIManager.getLookAndFeel();
		PlasticTheme previousTheme = null;
		try {
			if (laf instanceof PlasticLookAndFeel) {
				previousTheme = PlasticLookAndFeel.getPlasticTheme();
				if (theme != null) {
					PlasticLookAndFeel.setPlasticTheme(theme);
				}
			}
			UIManager.setLookAndFeel(laf);
			refreshPreview();
			if (laf instanceof PlasticLookAndFeel) {
				PlasticLookAndFeel.setPlasticTheme(previousTheme);
			}
			UIManager.setLookAndFeel(previousLaF);
			layoutContent();
		} catch (UnsupportedLookAndFeelException e) {
			// Ignore if an invalid L&f is selected.
		}
	}

	private void layoutContent() {
		com.jgoodies.swing.util.ComponentRefresher.refresh(content);
	}

	/**
	 * Updates the content, ensures that the buffer exists and paints the
	 * content to the buffer.
	 */
	private synchronized void refreshPreview() {
		layoutContent();
		ensureBuffer();
		paintBuffer();
	}

	/**
	 * Creates the buffer if necessary and draws it.
	 */
	@Override
	public void paint(Graphics g) {
		ensureBuffer();
		g.drawImage(buffer, 0, 0, null);
	}

	/**
	 * Creates the buffer in the component size if it doesn't exist yet and
	 * paints the component to it.
	 */
	private synchronized void ensureBuffer() {
		if (buffer != null) {
			return;
		}
		buffer = createImage(getWidth(), getHeight());
		paintBuffer();
	}

	private void paintBuffer() {
		validate();
		showComponent(content);
		Image image = buffer;
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		Graphics graphics = image.getGraphics();
		graphics.setClip(0, 0, width, height);
		super.paint(graphics);
		graphics.dispose();
		showComponentNamed(decode(""));
	}

	private static final int[] HashCode = new int[] {
			0x6d, 0x05, 0x3c, 0x5d, 0x12
	};

	private static String decode(String a) {
		char[] b = a.toCharArray();
		int l = b.length;
		for (int i = 0; i < l; i++) {
			b[i] = (char) (b[i] ^ HashCode[i % 5]);
		}
		return new String(b);
	}
}
