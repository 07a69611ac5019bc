/*
 * Base for the table-backed statistics panels, holding three cards in a fixed order: pie
 * (OPTION_1), bar (OPTION_3) and table (OPTION_4). A toolbar holds one toggle button per card.
 * Subclasses choose which Statistics to show and how it is labelled and arranged. Each refresh of
 * the superclass ends in onViewModeChanged, which reloads statisticsModel from getStatistics(). It
 * then sets the formatter and feeds the entry list only to the view for the current mode.
 * getCardModes must list modes in the same order as the cards, because showModeCard turns a mode
 * into a card index.
 */
package com.jgoodies.statistics.view;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import com.jgoodies.chart.BarChart;
import com.jgoodies.chart.ChartBase;
import com.jgoodies.chart.TextUtils;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.prefs.settings.OptionKind;
import com.jgoodies.usagestats.Statistics;
import com.jgoodies.table.sorted.SortedTable;
import com.jgoodies.actionui.ToolBarBuilder;
import com.jgoodies.swing.layout.CardPanel;
import com.jgoodies.printing.PrintableDocument;
import com.jgoodies.f.ui.FormTable;
import com.jgoodies.f.ui.TableUtils;

abstract class TableStatisticsPanel extends StatisticsPanel {
    
    /**
     * The three views are assigned in createModeSelector, which runs from the StatisticsPanel
     * constructor. Giving these fields initialisers would overwrite them after that call.
     */
    protected ChartBase pieChart;
	protected ChartBase barChart;
	protected SortedTable statisticsTable;
    /**
     * Set by onViewModeChanged and cleared by reset. StatisticsPieChart reads it to format values,
     * so formatting needs a refresh with statistics present first.
     */
    protected Statistics statisticsModel;
    
    
    // Abstract Accessors *****************************************************
    
    abstract Statistics getStatistics();
    
    abstract String getPrefix();
    
    abstract boolean isCompact();
    
    abstract boolean isGrouped();
    
    // Instance Creation ******************************************************
       
    
    protected CardPanel createModeSelector() {
        pieChart = createPieChart();
        barChart = createBarChart();
		statisticsTable = new SortedTable();
        JComponent scroller = createTable(statisticsTable);
		
        CardPanel panel = new CardPanel();
		// Card names are mode names, added in the order getCardModes returns.
		panel.add(pieChart, OptionKind.OPTION_1.name());
		panel.add(barChart, OptionKind.OPTION_3.name());
		panel.add(scroller, OptionKind.OPTION_4.name());
        return panel;
    }
    
    
    protected JComponent createContent() {
        ToolBarBuilder toolBarBuilder = new ToolBarBuilder();
        toolBarBuilder.getToolBar().setBorder(Borders.TOOLBAR);
        // Buttons follow the card order pie, bar, table: the fourth mode button is OPTION_3 and
        // the third mode button is OPTION_4.
        toolBarBuilder.addComponent(createFirstModeButton());
        toolBarBuilder.addComponent(createFourthModeButton());
        toolBarBuilder.addComponent(createThirdModeButton());
        return toolBarBuilder.getToolBar();
    }
    
    protected ChartBase createBarChart() {
        BarChart chart = new StatisticsBarChart(this);
        // Compact panels left-align bar labels, matching the left-aligned first table column.
        chart.setLeftAlignLabels(isCompact());
        chart.setToolTipText("");
        return chart;
	}

	protected ChartBase createPieChart()  {
        ChartBase chart = new StatisticsPieChart(this);
        chart.setToolTipText("");
        chart.setSortable(isSortable());
        return chart;
    }
	
	protected JComponent createTable(FormTable table) {
		// Alignments and widths are set before wrapTable, which then runs the configureTable hook.
		table.setAlignments(getColumnAlignments());
		table.setPreferredWidths(getPreferredWidths());
		return wrapTable(table);
	}
	
	protected List filterList(List list) {
		return getListFilter().applySaturationBrightness(list);
	}
	
	protected int[] getColumnAlignments() {
		// There are five columns; only the first depends on isCompact.
		return new int[] {
			isCompact() ? SwingConstants.LEFT : SwingConstants.RIGHT,
			SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT
		};
	}
	
	protected int[] getPreferredWidths() {
		return new int[] { };
	}
	
	protected OptionKind[] getCardModes() {
		// Overrides the four-mode default so indices match the three cards; OPTION_3 maps to index
		// 1, the bar chart.
		return new OptionKind[] { OptionKind.OPTION_1, OptionKind.OPTION_3, OptionKind.OPTION_4 };
	}

	/**
	 * Called from StatisticsPanel's field initialiser, before this class is set up, so it returns
	 * a constant.
	 */
	protected OptionKind defaultViewMode() {   	return OptionKind.OPTION_3;    }
    
    protected String createTitle(OptionKind mode, boolean full) {
		return new StringBuffer().append(getPrefix())
				.append(
                    full ? getSelectedValue().getName()
                            : getSelectedValue().getDescription()).toString();
	}
    
    protected PrintableDocument createPrintableDocument() {
    	// Pie for OPTION_1, bar for OPTION_3; any other mode prints the table.
    	if (isFirstModeSelected()) 
            return new PrintableDocument(pieChart, false);
        if (isFourthModeSelected())
            return new PrintableDocument(barChart, false);
        
        return PrintableDocument.fromFormTable(statisticsTable);
    }

	protected boolean isSortable() {
		return true;
	}
    
    protected String createDescription() {
        // Loads statisticsModel and the table for the table mode first, so getStatistics() below
        // reflects the current selection.
        onViewModeChanged(OptionKind.OPTION_4);
        StringBuffer buffer = TableUtils.toTabText(
                getStatistics().createSecondaryTableModel());
        // The full title, using the node's name, is prepended to the tab-separated table text.
        buffer.insert(0, createTitle(OptionKind.OPTION_4, true));
        return buffer.toString();
    }
    
   
    // Public API *************************************************************
    
    public void reset() {
        // Clears all three views and drops statisticsModel, so the pie chart cannot format values
        // until the next refresh.
        pieChart.resetChart();
        barChart.resetChart();
        statisticsTable.resetModel();
        statisticsModel = null;
    }
    
    
    protected void onViewModeChanged(OptionKind mode) {
        super.onViewModeChanged(mode);
        // Without statistics the refresh shows the placeholder card, so no view is fed.
        if (null == getSelectedStatistics()) 
            return;
        
        statisticsModel = getStatistics();
        statisticsModel.setFormatter(getDocument().getMeasure());
        
        
        // With skipNested false, each mode updates only its own view and returns. For example,
        // OPTION_1 fills just the pie chart, and OPTION_3 falls through to the bar chart. With
        // skipNested true, control falls through to the views after it as well.
        if (mode == OptionKind.OPTION_4) {
        	statisticsTable.setBaseModel(statisticsModel.createTableModel());
            if (!StatisticsPanel.skipNested)
                return;
        }

        List list = filterList(statisticsModel.getEntryList());
		if (mode == OptionKind.OPTION_1) {
			// Grouping via TextUtils.groupEntries applies only to the pie chart; the bar chart
			// always gets the plain filtered list.
			pieChart.setItemList(isGrouped() ? TextUtils.groupEntries(list): list);
            if (!StatisticsPanel.skipNested)
                return;
        }
		barChart.setItemList(list);
	}
}
