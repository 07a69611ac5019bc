/*
 * Shows path statistics in three modes: a detailed text page, a summary text page and a sortable
 * table of duplicates. Each is a card keyed by OptionKind OPTION_8, OPTION_9 or OPTION_10.
 * createModeSelector must build the two editor panes and the table before showStatistics fills
 * them. Toggle buttons bound to the panel's value model pick the mode, and the title and the
 * printable document follow that mode.
 */
package com.jgoodies.jpathreport.reportui;

import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.printing.PrintableDocument;
import com.jgoodies.f.ui.Components;
import com.jgoodies.f.ui.FormTable;
import com.jgoodies.jpathreport.report.stats.PathStatsCollector;
import com.jgoodies.prefs.settings.OptionKind;
import com.jgoodies.table.sorted.SortedTable;
import com.jgoodies.statistics.view.StatisticsPanel;
import com.jgoodies.swing.layout.CardPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

public final class ReportPanel extends StatisticsPanel {
	private JEditorPane detailPane;
	private JEditorPane summaryPane;
	private SortedTable table;

	protected CardPanel createModeSelector() {
		detailPane = Components.createEditorPane(true, true);
		summaryPane = Components.createEditorPane(true, true);
		table = new SortedTable();
		JComponent tableContent = configureTable(table);
		CardPanel cardPanel = new CardPanel();
		// Each card is registered under its OptionKind's name, the same three modes that
		// getCardModes returns.
		cardPanel.add(new JScrollPane(detailPane), OptionKind.OPTION_8.name());
		cardPanel.add(new JScrollPane(summaryPane), OptionKind.OPTION_9.name());
		cardPanel.add(tableContent, OptionKind.OPTION_10.name());
		return cardPanel;
	}

	protected JComponent createContent() {
		// Reads the shared static flag once, before the buttons are built.
		final boolean stack = ReportViewModel.compactLayout;
		JPanel buttonPanel = new JPanel(new GridLayout(1, 3));
		buttonPanel.add(createViewButton(OptionKind.OPTION_8, decode("")));
		buttonPanel.add(createViewButton(OptionKind.OPTION_9, decode("")));
		buttonPanel.add(createViewButton(OptionKind.OPTION_10, decode("")));
		JPanel content = new JPanel(new BorderLayout());
		content.add(buttonPanel, BorderLayout.CENTER);
		content.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		if (PrintState.COUNTER != 0) {
			// When PrintState.COUNTER is non-zero, the flag is set to the opposite of the value
			// read on entry. Because the flag is static, every such call flips it for all users of
			// ReportViewModel.
			ReportViewModel.compactLayout = !stack;
		}
		return content;
	}

	// Button Creation *********************************************************

	private JToggleButton createViewButton(OptionKind key, String toolTip) {
		// The button text is the OptionKind constant's name.
		JToggleButton button = new JToggleButton(key.name());
		button.setToolTipText(toolTip);
		button.setFocusPainted(false);
		// RadioButtonAdapter selects the button while the value model holds this key, and sets the
		// model to the key when the button is selected. This makes the three buttons behave as one
		// radio group.
		button.setModel(new RadioButtonAdapter(this.getValueModel(), key));
		button.addActionListener(createModeListener());
		return button;
	}

	private TableModel createTableModel(List rows) {
		String[] columnNames = { decode(""), decode(""),
		decode("")
		};
		// The three column names match the three columns that ReportTableModel serves.
		return new ReportTableModel(this, columnNames, rows);
	}

	// Override Superclass Behavior *********************************************
	
	protected OptionKind[] getCardModes() {
		return new OptionKind[] { OptionKind.OPTION_8, OptionKind.OPTION_9, OptionKind.OPTION_10 };
	}

	protected OptionKind defaultViewMode() {
		return OptionKind.OPTION_8;
	}

	/**
	 * Returns the title for the current view mode and the selected node.
	 */
	protected String createTitle(OptionKind selectionName, boolean hits) {
		// Both parameters are ignored; the title depends only on the current view mode and the
		// application's root name.
		String selectedNode = getApplication().getRootName();
		if (isDetailMode())
			return decode("") + selectedNode;
		if (isSummaryMode())
			return decode("") + selectedNode;
		return decode("") + selectedNode;
	}

	protected PrintableDocument createPrintableDocument() {
		if (isDetailMode())
			return new PrintableDocument(detailPane, false);
		if (isSummaryMode())
			return new PrintableDocument(summaryPane, false);
		// Table mode prints through fromFormTable; the two text modes wrap their matching editor
		// pane instead.
		return PrintableDocument.fromFormTable(table);
	}

	protected String createDescription() {
		return null;
	}

	private boolean isSummaryMode() {
		return getViewMode() == OptionKind.OPTION_9;
	}

	private boolean isDetailMode() {
		return getViewMode() == OptionKind.OPTION_8;
	}

	protected boolean isPlaceholderEnabled() {
		return false;
	}

	public void showStatistics(PathStatsCollector stats) {
		detailPane.setText(stats.buildDetailedSummary());
		summaryPane.setText(stats.buildSummary());
		// Each call installs a fresh table model built from the duplicates list, replacing the
		// previous rows.
		table.setBaseModel(createTableModel(stats.getDuplicates()));
	}

	private JComponent configureTable(FormTable table) {
		// The auto-fit, alignment and preferred-width arrays each hold one entry per column, in
		// column order.
		table.setAutoFit(new int[] { 0, 2, 2});
		table.setAlignments(new int[] { SwingConstants.LEFT, SwingConstants.LEFT, SwingConstants.LEFT});
		table.setPreferredWidths(new int[] { 250, 300, 300});
		return wrapTable(table);
	}

	// XOR-decodes an encoded string constant.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 101; break;
				case 1: key = 89; break;
				case 2: key = 74; break;
				case 3: key = 71; break;
				default: key = 93; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
