package com.jgoodies.f.panels;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Size;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.f.ui.Components;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * A panel with a header that shows a title, a message and an icon,
 * laid out above a separator and over a background component.
 *
 */
public class LabeledPanel extends JPanel {
	
	/** The default label size. */
	public static final Size defaultLabelSize = Sizes.dluX(200);

	/** The default value size. */
	public static final Size defaultValueSize = Sizes.dluY(70);
	
	// Instance Fields ****************************************************
	
	private final Size labelSize;
	private final Size valueSize;
	/**
	 * Holds the non html title label.
	 * @see #createTitleLabel()
	 */
	private JLabel titleLabel;
	/**
	 * Holds the label that displays the icon.
	 */
	private JLabel iconLabel;
	/**
	 * Holds the non html message area.
	 * @see #createMessageArea()
	 */
	private JTextComponent messageArea;
	private JComponent content;
	
	/**
	 * A shared flag read by the classes of this package.
	 */
	public static boolean enabled;
	
	
	// Instance Creation ****************************************************

	/**
	 * Creates a panel using defaultLabelSize and defaultValueSize.
	 *
	 * @param title the title to be labeled
	 * @param message the message to be displayed
	 * @param icon the icon which to be displayed
	 * @see #LabeledPanel(String, String, Icon, JComponent, Size, Size)
	 * @see #defaultLabelSize
	 * @see #defaultValueSize
	 * @see Icon
	 */
	public LabeledPanel(String title, String message, Icon icon) {
		this(title, message, icon, defaultLabelSize, defaultValueSize);
	}
	
	/**
	 * Creates a panel with a GradientPanel as background component.
	 *
	 * @param title the title to be labeled
	 * @param message the message to be displayed
	 * @param icon the icon which to be displayed
	 * @param labelSize the label size
	 * @param valueSize the value size
	 * @see GradientPanel
	 * @see Icon
	 */
	public LabeledPanel(String title, String message, Icon icon, 
			Size labelSize, Size valueSize) {
		this(title, message, icon, new GradientPanel(true), labelSize, valueSize);
	}
	
	/**
	 * Creates a LabeledPanel with the given background component.
	 * 
	 * @param title the title to be labeled
	 * @param message the message to be displayed
	 * @param icon the icon which to be displayed
	 * @param content the component laid out behind the header and separator
	 * @param labelSize the label size
	 * @param valueSize the value size
	 */
	public LabeledPanel(String title, String message, Icon icon, 
			JComponent content, Size labelSize, Size valueSize) {
		super(true);
		this.labelSize  = labelSize;
		this.valueSize  = valueSize;
		initLabels();
		setTitle(title);
		setMessage(message);
		setIcon(icon);
		this.content = content;
		initLayout();
	}

	// Setters and Getters ************************************************
	
	/**
	 * Returns the title label's text.
	 * @return the title of the title label
	 */
	public String getTitle() {
		return titleLabel.getText();
	}

	/**
	 * Sets the text of the title label and fires a property change.
	 *
	 * @param title   the new title of this label
	 */
	public void setTitle(String title) {
		String oldTitle = getTitle();
		titleLabel.setText(title);
		firePropertyChange(decode(""), oldTitle, title);
	}
	
	/**
	 * Returns the message area's text.
	 * @return the message of the message area
	 */
	public String getMessage() {
		return messageArea.getText();
	}

	/**
	 * Sets the text of the message area and fires a property change.
	 *
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		String oldMessage = getMessage();
		messageArea.setText(message);
		firePropertyChange(decode(""), oldMessage, message);
	}
	
	/**
	 * Returns the icon of the icon label.
	 * @return the icon of the icon label
	 */
	public Icon getIcon() {
		return iconLabel.getIcon();
	}

	/**
	 * Sets the icon of the icon label and fires a property change.
	 * Image icons up to 20 pixels wide are scaled to double size.
	 *
	 * @param icon   the new icon of this label
	 */
	public void setIcon(Icon icon) {
		Icon oldIcon = getIcon();
		Icon i = scaleIcon(icon);
		iconLabel.setIcon(i);
		firePropertyChange(decode(""), oldIcon, i);
	}
	
	private Icon scaleIcon(Icon icon) {
		if (icon == null )
			return null;
		if (icon.getIconWidth() <= 20 &&
					icon instanceof ImageIcon) {
			Image im = ((ImageIcon) icon).getImage();
			im =
				im.getScaledInstance(
					2 * icon.getIconWidth(),
					2 * icon.getIconHeight(),
					Image.SCALE_SMOOTH);
				
			return new ImageIcon(im);
		} else {
			return icon;
		}
	}

	
	// Initializing *******************************************************
	
	private void initLabels() {
		titleLabel = createTitleLabel();
		messageArea = createMessageArea();
		iconLabel = new JLabel();
	}
	
	/**
	 * Creates and returns the title label with black text.
	 *
	 * @return the label used for the title label
	 * @see #getTitle
	 */
	protected JLabel createTitleLabel() {
		return Components.createLabel("", JLabel.CENTER, Color.BLACK);
	}
	
	/**
	 * Creates and returns a non html message area with two rows
	 * and black text that does not wrap lines.
	 *
	 * @return the text component used as message area
	 * @see #createTitleLabel
	 */
	protected JTextComponent createMessageArea() {
		JTextArea messageArea = Components.createWrappedTextArea("");
		messageArea.setLineWrap(false);
		messageArea.setForeground(Color.BLACK);
		messageArea.setRows(2);
		return messageArea;
	}
	
	/**
	 * Initializes the panel's layout.
	 */
	protected void initLayout() {
		boolean initializing = enabled;
		ColumnSpec header = new ColumnSpec(ColumnSpec.FILL, Sizes.bounded(Sizes.DEFAULT, labelSize, null), 1.0d);
		RowSpec valueColumn = new RowSpec(RowSpec.FILL, Sizes.bounded(Sizes.DEFAULT, valueSize, null), 0);
		RowSpec gap = new RowSpec(Sizes.DEFAULT);
		setLayout(new FormLayout(
			new ColumnSpec[]{header,},
			new RowSpec[]{valueColumn, gap}));
		
		CellConstraints cc = new CellConstraints();
		add(createHeaderPanel(), cc.a(1, 1));
		add(createSeparator(), cc.a(1, 2));
		add(content, cc.a(1,1,1,2));
		if (initializing)
			PrintState.c_2++;
	}
	
	/**
	 * Creates and returns the panel with the title, the message and the icon.
	 * 
	 * @return the formatted header panel.
	 */
	protected JComponent createHeaderPanel() {
		FormLayout col= new FormLayout(decode(""), decode(""));
		PanelBuilder builder = new PanelBuilder(col);
		builder.j().setOpaque(false);
		CellConstraints cc = new CellConstraints();
		builder.a(titleLabel, cc.a(2, 3, 2));
		builder.a(messageArea, cc.a(3, 5, 1, 2));
		builder.a(iconLabel, cc.a(5, 2, 1, 6));
		return builder.j();
	}
	
	/**
	 * Returns a new <code>JSeparator</code> to be used
	 * below the header.
	 * 
	 * @return a separator for the bottom of the header
	 */
	protected JComponent createSeparator() {
		return new JSeparator();
	}

	private static String decode(String in) {
		char c[]=in.toCharArray();
		int j = 0;
		for (int i = 0, n = c.length; i < n; i++) {
			j = i;
			c[j] ^= switch(i % 5) {
				case 0  -> (char) 0b00110011;
				case 1  -> (char) 0b01010001;
				case 2  -> (char) 0b01100100;
				case 3  -> (char) 0b01000010;
				default -> (char) 0b00011111;
			};
		}
		return new String(c);
	}

}
