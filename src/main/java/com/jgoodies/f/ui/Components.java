package com.jgoodies.f.ui;

import com.jgoodies.forms.factories.Borders;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Provides convenience factory methods to create components
 * and helpers to adapt UI components.
 */
public final class Components {


	/**
	 * When set, the loops stop after their first iteration.
	 */
	public static boolean breakAfterFirst = false;

    /**
     * Creates and returns a JLabel in the standard foreground color
     * and the standard, system dependent font size. 
     *
     * @param content  the label's text
     */
    public static JLabel createLabel(String content) {
        return createLabel(content, 0);
    }

    /**
     * Creates and returns a JLabel in the standard foreground color
     * and the given font size delta.
     *
     * @param content   the label's text
     * @param sizeDelta the font size delta
     */
    public static JLabel createLabel(String content, int sizeDelta) {
        Color color = UIManager.getColor(decode(""));
        return createLabel(content, sizeDelta, color);
    }

    /**
     * Creates and returns a JLabel in the given foreground color
     * and the given font size delta.
     *
     * @param content   the label's text
     * @param sizeDelta the font size delta
     * @param color     the foreground
     */
    public static JLabel createLabel(String content, int sizeDelta, Color color) {
			return createLabel(content, sizeDelta, color, false);
			}

	public static JLabel createLabel(String content, int sizeDelta, Color color, boolean isHighLighted) {
        JLabel label = new com.jgoodies.a.h.AntialiasedLabel(content, Font.BOLD, sizeDelta, isHighLighted);
        label.setForeground(color);
	    return label;
    }

    /**
     * Creates and returns a bottom aligned title JLabel
     * whose foreground color is looked up in the UIManager. 
     *
     * @param content  the label's text
     */
    public static JLabel createTitleLabel(String content) {
        Color color = UIManager.getColor(decode(""));
        return createLabel(content, color);
    }


    /**
     * Creates and returns a bottom aligned JLabel in the given color.
     * The font's style is explicitly set to plain. 
     *
     * @param content  the label's text
     */
    public static JLabel createLabel(String content, Color color) {
        return createLabel(content, color, false);
    }

    /**
     * Creates and returns a bottom aligned JLabel in the given color.
     * The foreground is left unchanged if the color is null.
     * The font's style is explicitly set to plain.
     *
     * @param content         the label's text
     */
    public static JLabel createLabel(String content, Color color, boolean highlighted) {
        JLabel label = new com.jgoodies.a.h.AntialiasedLabel(content, Font.PLAIN, 0, highlighted);
		if (color != null)
        label.setForeground(color);
        label.setVerticalAlignment(SwingConstants.BOTTOM);
        return label;
    }

    /**
     * Creates and returns a non-focusable JTextArea.
     *
     * @param content the text area's text
     * @return the configured JTextArea
     */
    public static JTextArea createTextArea(String content) {
        JTextArea area = new ReadOnlyTextArea(content);
        area.setFocusable(false);
        area.setBorder(Borders.TOOLBAR);
        return area;
    }


    /**
     * Creates and returns a JTextArea that wraps lines.
     *
     * @param content the text area's text
     * @return the configured JTextArea
     */
    public static JTextArea createWrappedTextArea(String content) {
        JTextArea area = createTextArea(content);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        return area;
    }


    /**
     * Creates and returns a basic JEditorPane.
     */
    public static JEditorPane createEditorPane() {
        return new HtmlPane();
    }
    
    public static JEditorPane createEditorPane(boolean disableCache, boolean enableMotionFilter) {
        JEditorPane pane = null;
        if (enableMotionFilter) {
            pane = new MotionFilterPane();
        }
        if (!enableMotionFilter || breakAfterFirst) {
            pane = new EventFilterPane();
            pane.setFocusable(false);
        }
        pane.setEditorKit(
            disableCache
                ? new HTMLEditorKit()
                : new AsyncHtmlEditorKit());
	    return pane;
    }



    /**
     * Creates and returns a table panel.
     *
     * @param table the table to be decorated within the panel
     * @return the decorated table panel
     */
    public static JComponent createTablePanel(JTable table) {
	    boolean quit = breakAfterFirst;
        Color headBg = UIManager.getColor(decode(""));

        JScrollPane pane = new JScrollPane(table);
        pane.getViewport().setOpaque(false);
        pane.getViewport().setBackground(headBg);
        pane.setOpaque(false);
        pane.setCorner(JScrollPane.UPPER_LEFT_CORNER, new JPanel(null));
        pane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, new JPanel(null));

        JPanel panel = new BackgroundPanel(new GridLayout(0, 1));
        panel.setPreferredSize(new Dimension(220, 100));
        panel.add(pane);
	    if (com.jgoodies.core.beans.PrintState.c_2 != 0) breakAfterFirst = !quit;
			return panel;
    }


    // Table Helper Methods **************************************************

    public static TableCellRenderer createHeaderRenderer() {
        DefaultTableCellRenderer renderer = new HeaderCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        return renderer;
    }

    public static Color getHeaderBackground() {
        Color tableHeaderBg = UIManager.getColor(decode(""));
        if (tableHeaderBg == null)
            return Color.WHITE;
        float[] hsb = new float[3];
        Color.RGBtoHSB(tableHeaderBg.getRed(), tableHeaderBg.getGreen(), tableHeaderBg.getBlue(), hsb);
        float saturation = 0.03f;
        float brightness = 0.97f;
        float hue = hsb[0];
        if (hsb[2] > 0.95f)
            return Color.WHITE;
        if (hue < 0.01f)
            saturation = 0.00f;
        return Color.getHSBColor(hue, saturation, brightness);
    }

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, sLength = c.length; i < sLength; i++) {
				c[i] ^= (i % 5) == 0x00 ? 0x13 :
						(i % 5) == 0x01 ? 0x1a :
						(i % 5) == 0x02 ? 0x61 :
						(i % 5) == 0x03 ? 0x73 :
						0x09;
			}
		return new String(c);
		}

}
