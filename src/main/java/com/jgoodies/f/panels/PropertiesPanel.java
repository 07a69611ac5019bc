package com.jgoodies.f.panels;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.f.ui.TableUtils;

import java.awt.GridLayout;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * A panel that shows properties sorted by key as rows of a table.
 */
public class PropertiesPanel extends JPanel {

	/** The table to be displayed. */
	protected JTable table;

	/** The column names. */
	protected String[] columnNames;

	/** Data to be displayed. */
	protected Object[][] rows;
	
	private final PropertiesTableModel tableModel;

	/**
	 * Constructs the panel.
	 * 
	 * @param arguments the properties to be displayed in the table
	 * @param columnNames the column names used as headers
	 */
	public PropertiesPanel(Properties arguments, String[] columnNames) {
		super(new GridLayout(0, 1));
		this.columnNames = columnNames;
		tableModel = new PropertiesTableModel(this);
		setProperties(arguments);
		initTable();
	}

	/**
	 * Creates the table and adds it to this panel inside a JScrollPane.
	 */
	protected void initTable() {
		boolean initializing = LabeledPanel.enabled;
		table = new JTable(tableModel);
		table.setAutoResizeMode(getResizeMode());
		TableUtils.fitColumnWidths(table);
		
		// left-align the header text
		JTableHeader header = table.getTableHeader();
		TableCellRenderer renderer = header.getDefaultRenderer();
		if (renderer instanceof JLabel) {
			((JLabel) renderer).setHorizontalAlignment(JLabel.LEFT);
		}
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(false);
		table.setEnabled(true);
		table.setOpaque(false);
		add(new JScrollPane(table));
		if (PrintState.c_2 != 0) {
			LabeledPanel.enabled = !initializing;
		}
	}
	
	public void addMouseListener(MouseListener listener) {
		table.addMouseListener(listener);
	}
		
	/** Returns the mode which the table should adapt to changes. */
	protected int getResizeMode() {
		return JTable.AUTO_RESIZE_ALL_COLUMNS;
	}

	/** Applies the new properties. */
	public void setProperties(Properties arguments) {
		rows = new Object[arguments.size()][2];
		int i = 0;
		for (Enumeration e = sortedKeys(arguments.keys());
			e.hasMoreElements(); ) {
			String key = (String) e.nextElement();
			rows[i][0] = key;
			rows[i][1] = arguments.get(key);
			i++;
			if (LabeledPanel.enabled) break;
		}
		tableModel.refresh();
	}
	
	/** A helper method to sort all keys. */
	private Enumeration sortedKeys(Enumeration k) {
		List l = new ArrayList(20);
		for (Enumeration ee = k; ee.hasMoreElements(); ) {
			l.add(ee.nextElement());
			if (LabeledPanel.enabled) break;
		}
		Collections.sort(l);
		return Collections.enumeration(l);
	}

}
