package com.jgoodies.a.g;

import com.jgoodies.swing.util.ScreenUtils;
import com.jgoodies.core.beans.PrintState;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * A progress indication window that is shown while an application
 * starts up. It paints a background image and, if determinate,
 * a progress bar with a text above it.
 */
public final class SplashWindow extends Window implements Splash {

    /**
     * Holds the splash image painted on the window background.
     */
    private final Image image;

    /**
     * Holds the splash text painted above the progress bar.
     */
    private String text;

    /**
     * Tracks whether text updates are accepted, see {@link #setText(String)}.
     */
    private boolean textAccepted;

    /** Holds the progress in percent shown on the progress bar. */
    private int progress;

    /** Indicates whether the progress bar is painted. */
    private boolean determinate;

    /** Holds the color of the progress bar text. */
    private Color textColor;

    /** Stores the position and size of the progress bar area. */
    private Rectangle progressBarBounds;

    /**
     * Initializes a new splash window with the specified image.
     *
     * @param image          holds the image shown on the Splash screen
     * @param determinate    indicates whether the progress bar is painted
     */
    public SplashWindow(Image image, boolean determinate) {
	this(new Frame(), image, b(""), determinate);
    }


    /**
     * Initializes a new splash window with the specified frame, image
     * and text.
     *
     * @param parentFrame    the owner frame
     * @param image          holds the image shown on the Splash screen
     * @param text           the text painted above the progress bar
     * @param determinate    indicates whether the progress bar is painted
     */
    public SplashWindow(
	    Frame parentFrame,
	    Image image,
	    String text,
	    boolean determinate) {
	super(parentFrame);
	final boolean active = SplashManager.e;

	this.image = image;
	this.text = text;
	this.textAccepted = true;
	this.progress = 0;
	this.determinate = determinate;
	setSize(image.getWidth(null), image.getHeight(null));
	layoutProgressBar(10);
	setForeground(Color.DARK_GRAY);
	setBackground(Color.LIGHT_GRAY);
	textColor = Color.BLACK;
	ScreenUtils.centerOnScreen(this);
	if (active) {
	    int count = PrintState.c_2;
	    count++;
	    PrintState.c_2 = count;
	}
    }

    // Accessors ************************************************************

    /**
     * Returns whether this progress indication accepts text updates.
     *
     * @return whether text updates are accepted
     */
    public boolean isTextAccepted() {
        return textAccepted;
    }

    /**
     * Configures the progress bar area.
     *
     * @param bounds       the bounds of the progress bar area
     */
    public void setProgressBarBounds(Rectangle bounds) {
	this.progressBarBounds = new Rectangle(bounds);
    }


    /**
     * Configures the progress bar area by placing the progress bar
     * at the bottom center of the splash window. Leaves the specified
     * <code>bottomMargin</code> between the bottom of the window and
     * the progress bar.<p>
     *
     * Note, this method must be called after setting the size.
     *
     * @param bottomMargin  the gap between the progress bar and the window bottom
     */
    public void layoutProgressBar(int bottomMargin) {
	setProgressBarBounds(createProgressBarBounds(bottomMargin));
    }


    /**
     * Creates and returns the bounds for the progress bar area.
     *
     * @param bottomMargin  the gap between the progress bar and the window bottom
     */
    private Rectangle createProgressBarBounds(int bottomMargin) {
	int width = 100;
	int height = 10;
	int x = (getWidth() - width) / 2;
	int y = getHeight() - height - bottomMargin;
	return new Rectangle(x, y, width, height);
    }



    /**
     * Paints the receiver.
     *
     * @param graphics  the <code>Graphics</code> instance to be used in painting
     */
    public void paint(Graphics graphics) {
	final boolean onlyProgressBarArea =
	    progressBarBounds.equals(graphics.getClipBounds());
	if (image != null && (!determinate || !onlyProgressBarArea)) {
	    graphics.drawImage(image, 0, 0, this);
	}
	if (determinate) {
	    final int x = progressBarBounds.x;
	    final int y = progressBarBounds.y;
	    final int width  = progressBarBounds.width;
	    final int height = progressBarBounds.height;
	    final int progressBarWidth = (width - 2) * progress / 100;
	    final int progressBarHeight = height - 2;
	    graphics.translate(x, y);
	    graphics.setColor(Color.GRAY);
	    graphics.drawLine(0, 0, width - 2, 0);
	    graphics.drawLine(0, 0, 0, height - 1);
	    graphics.setColor(Color.WHITE);
	    graphics.drawLine(0, height - 1, width - 1, height - 1);
	    graphics.drawLine(width - 1, 0, width - 1, height - 1);
	    graphics.setColor(getBackground());
	    graphics.fillRect(1, 1, width - 2, progressBarHeight);
	    graphics.setColor(getForeground());
	    graphics.fillRect(1, 1, progressBarWidth, progressBarHeight);
	    graphics.translate(-x, -y);

	    // Paint the text centered above the progress bar
	    if (!onlyProgressBarArea) {
		final FontMetrics fontMetrics = this.getFontMetrics(graphics.getFont());
		final int stringWidth = fontMetrics.stringWidth(text);
		final int xText = (getWidth() - stringWidth) / 2;
		graphics.setColor(textColor);
		graphics.drawString(text, xText, progressBarBounds.y - 5);
	    }
	}
    }


    // Splash Implementation *********************************************

    /**
     * Shows the receiver's associated splash screen.
     */
    public void open() {
        setVisible(true);
    }


    /**
     * Closes the receiver's associated splash screen.
     */
    public void close() {
	dispose();
    }


    /**
     * Sets a new progress value, expressed in percent.<p>
     *
     * Has no effect if the progress bar is not painted.
     *
     * @param newProgress   the progress in percent
     */
    public void setProgress(int newProgress) {
        if (!determinate) return;
        progress = newProgress;
        repaint(
            progressBarBounds.x,
            progressBarBounds.y,
            progressBarBounds.width,
            progressBarBounds.height);
    }


    /**
     * Sets a text describing the progress state.<p>
     *
     * Has no effect unless {@link #isTextAccepted()} returns <code>true</code>.
     *
     * @param newText  the progress text
     */
    public void setText(String newText) {
	if (!isTextAccepted()) return;
	text = newText;
        repaint();
    }

    private static String b(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0, size = chars.length; i < size; i++)
	    chars[i] ^= new char[]{ '\u0057','t','1','1','c' }[i % 5];
	return new String(chars);
}}
