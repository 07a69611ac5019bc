/*
 * Builds the sample controls shown in the look-and-feel preview. initComponents creates and
 * presets every field, then createComponent places them in a form layout. createComponent reaches
 * the radio button, check box, label, progress bar and slider through createTabbedPane, while the
 * tree and table contents come from createTreeModel and createTableModel. createComponent relies
 * on initComponents having filled the fields, so their order matters.
 */
package com.jgoodies.lookandfeel.selector;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.swing.components.BoldFontTree;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Sample components that are shown in the look and feel preview.
 */
final class ControlsDemoPanel extends com.jgoodies.app.LazyComponent {

	private JTree tree;
	private JTable table;
	private JScrollPane tableScroll;
	private JComponent textField;
	private JComponent formattedField;
	private JComboBox editableCombo;
	private JComboBox comboBox;
	private JComponent spinner;
	private JButton button;

	private JRadioButton radioButton;
	private JCheckBox checkBox;

	private JLabel label;
	private JProgressBar progressBar;
	private JSlider slider;

	/**
	 * Each widget gets a fixed preset state, such as a selection, a value or an expanded node, so
	 * previews of different looks can be compared.
	 */
	private void initComponents() {
		tree = new BoldFontTree(createTreeModel());
		// Rows count visible nodes; with the root expanded on row 0 and both groups collapsed, row
		// 2 is the second group, which gets expanded.
		tree.expandRow(2);

		table = new com.jgoodies.f.ui.FormTable(createTableModel());
		// Auto-resize is off so the preferred widths of 60 and 105 pixels below stay as set
		// instead of being spread over the viewport.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getColumnModel().getColumn(0).setPreferredWidth(60);
		table.getColumnModel().getColumn(1).setPreferredWidth(105);
		// Selects the third of the five rows built by createTableModel as a single-row interval.
		table.setRowSelectionInterval(2, 2);
		// Both scroll bars are suppressed, so rows or columns that do not fit are simply cut off.
		tableScroll = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		radioButton = new JRadioButton(decode(""), true);
		radioButton.setContentAreaFilled(false);

		checkBox = new JCheckBox(decode(""), true);
		checkBox.setContentAreaFilled(false);

		label = new JLabel(decode(""));

		// Vertical bar over 0 to 100, set to 50, so it shows half full.
		progressBar = new TallProgressBar(this, JProgressBar.VERTICAL, 0, 100);
		progressBar.setValue(50);

		slider = new TallSlider(this, JSlider.VERTICAL);
		// Non-opaque, so the background behind the slider shows through.
		slider.setOpaque(false);

		textField = new JTextField(decode(""));
		formattedField = new JFormattedTextField(decode(""));
		editableCombo = new JComboBox(new String[] { decode(""), decode(""), decode("") });
		editableCombo.setEditable(true);
		comboBox = new JComboBox(
				new String[] { decode(""), decode(""), decode("") });
		spinner = new JSpinner();
		button = new JButton(decode(""));
		button.setMnemonic('B');
	}

	/**
	 * Calls initComponents first, since the layout code below uses the fields it sets.
	 */
	protected JComponent createComponent() {
		boolean before = ThemeSelectorPanel.changeFlag;
		
		initComponents();
		FormLayout layout = new FormLayout(
						decode(""),
						decode(""));
		layout.a(new int[][] { { 1, 3, 5, 7,
				9, 11 } });

		PanelBuilder builder = new PanelBuilder(layout);
		builder.a(BorderFactory.createCompoundBorder(
				new com.jgoodies.swing.ui.EdgeBorder(1),
				Borders.DIALOG_BORDER));
		CellConstraints cc = new CellConstraints();
		builder.a(new JScrollPane(tree), cc.a(1, 1, 3));
		builder.a(tableScroll, cc.a(5, 1, 3));
		builder.a(createTabbedPane(), cc.a(9, 1, 3));
		builder.a(textField, cc.a(1, 3));
		builder.a(formattedField, cc.a(3, 3));
		builder.a(editableCombo, cc.a(5, 3));
		builder.a(comboBox, cc.a(7, 3));
		builder.a(spinner, cc.a(9, 3));
		builder.a(button, cc.a(11, 3));
		
		JPanel p = builder.j();
		if(before) com.jgoodies.core.beans.PrintState.c_2++;
		
		return p;
	}

	/**
	 * Builds a two-tab pane: the first tab holds the radio button, check box and label beside the
	 * tall vertical progress bar and slider, the second only a label.
	 */
	private JComponent createTabbedPane() {
		FormLayout layout = new FormLayout(decode(""),
				decode(""));
		PanelBuilder builder = new PanelBuilder(layout);
		// Empty border of 4 pixels top and bottom and 10 pixels left and right.
		builder.a(BorderFactory.createEmptyBorder(4, 10, 4, 10));
		builder.j().setOpaque(false);

		CellConstraints cc = new CellConstraints();
		builder.a(radioButton, cc.a(1, 1));
		builder.a(checkBox, cc.a(1, 2));
		builder.a(label, cc.a(1, 4));
		builder.a(progressBar, cc.a(3, 1, 1, 4));
		builder.a(slider, cc.a(5, 1, 1, 4));

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.add(decode(""), builder.j());
		tabbedPane.add(decode(""), new JLabel(decode("")));
		return tabbedPane;
	}

	/**
	 * Root with two groups, the first holding three leaves and the second six.
	 */
	private TreeModel createTreeModel() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(decode(""));
		DefaultMutableTreeNode group1 = new DefaultMutableTreeNode(
				decode(""));
		root.add(group1);
		group1.add(new DefaultMutableTreeNode(decode("")));
		group1.add(new DefaultMutableTreeNode(decode("")));
		group1.add(new DefaultMutableTreeNode(decode("")));
		DefaultMutableTreeNode group2 = new DefaultMutableTreeNode(
				decode(""));
		root.add(group2);
		group2.add(new DefaultMutableTreeNode(decode("")));
		group2.add(new DefaultMutableTreeNode(decode("")));
		group2.add(new DefaultMutableTreeNode(decode("")));
		group2.add(new DefaultMutableTreeNode(decode("")));
		group2.add(new DefaultMutableTreeNode(decode("")));
		group2.add(new DefaultMutableTreeNode(decode("")));
		return new DefaultTreeModel(root);
	}

	/**
	 * Five rows of two columns; the two column widths and the selected row index 2 in
	 * initComponents assume this shape.
	 */
	private TableModel createTableModel() {
		return new DefaultTableModel(
				new String[][] { { decode(""), decode("") },
						{ decode(""), decode("") },
						{ decode(""), decode("") },
						{ decode(""), decode("") },
						{ decode(""), decode("") }, },
				new String[] { decode(""), decode("") });
	}

	/**
	 * XORs char i with HashCode[i % 5], so index 7 uses entry 2 and the result has the input's
	 * length.
	 */
	private static String decode(String a) {
		char[] b = a.toCharArray();
		int l = b.length;
		for (int i = 0; i < l; i++) {
			b[i] = (char) (b[i] ^ HashCode[i % 5]);
		}
		return new String(b);
	}

	private static final int[] HashCode = new int[] {
		0x79, 0x48, 0x4b, 0x41, 0x25
	};
}
