package com.jgoodies.statistics.view;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

import com.jgoodies.chart.ChartBase;
import com.jgoodies.chart.ChartPanel;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.actions.ModelAction;
import com.jgoodies.actionui.ToolBarBuilder;
import com.jgoodies.f.ui.FormTable;
import com.jgoodies.f.ui.TableUtils;
import com.jgoodies.model.table.ListTableModel;
import com.jgoodies.printing.PrintableDocument;
import com.jgoodies.swing.layout.CardPanel;
import com.jgoodies.prefs.settings.OptionKind;
import com.jgoodies.usagestats.RootNode;
import com.jgoodies.usagestats.UsageNode;
import com.jgoodies.table.sorted.SortedTable;

/**
 * A base class for a tab with multiple chart views and a table view.
 * Subclasses must implement and configure the three chart models
 * and create correct charts.<p>
 */
public abstract class AbstractTableTab extends StatisticsPanel {

    /**
     * Holds the first chart.
     */
    protected ChartPanel pieChart;

    /**
     * Holds the second chart.
     */
    protected ChartPanel sunburstChart;

    /**
     * Holds the third chart.
     */
    protected ChartPanel barChart;

    /**
     * Holds the table view.
     */
    protected SortedTable chartTable;

    /**
     * Holds the model of the table view.
     */
    protected ListTableModel tableModel;

    // Abstract Methods *******************************************************

    /**
     * Creates and returns the model to be used for the third chart.
     */
    public abstract ChartBase createBarModel();


    /**
     * Creates and returns the model to be used for the first chart.
     */
    public abstract ChartBase createPieModel();


    /**
     * Creates and returns the model to be used for the second chart.
     */
    public abstract ChartBase createSunburstModel();


    /**
     * Creates and returns a view for a given chart model.
     */
    public abstract ChartPanel createChart(ChartBase model);


    // Configuration **********************************************************

    /**
     * Configures the given table.
     *
     * @param table  the table to be configured
     */
    protected void configureTable(JTable table) {
        super.configureTable(table);
        table.addMouseListener(createMouseListener());
        table.addMouseMotionListener(createMouseMotionListener());
    }


    // Component Building *****************************************************

    /**
     * Creates, configures and returns the chart panel for the third chart.
     */
    private JComponent createBarChartPanel() {
        barChart = createChart(createBarModel());
        barChart.installMotionListener();
        barChart.addChangeListener(createChangeListener());
        return barChart;
    }


    /**
     * Creates and returns a panel with a card layout. In addition to the
     * charts, it adds a table.
     */
    protected CardPanel createModeSelector() {
        JComponent tablePanel = wrapTable(chartTable = new SortedTable());
        CardPanel result = new CardPanel();
        result.add(createPieChartPanel(), OptionKind.OPTION_1.name());
        result.add(createSunburstChartPanel(), OptionKind.OPTION_2.name());
        result.add(createBarChartPanel(), OptionKind.OPTION_3.name());
        result.add(tablePanel, OptionKind.OPTION_4.name());
        return result;
    }


    /**
     * Creates and returns a borderless tool bar with the
     * four mode items provided by the superclass.
     */
    private JToolBar createToolBar() {
        ToolBarBuilder builder = new ToolBarBuilder();
        builder.getToolBar().setBorder(Borders.TOOLBAR);
        builder.addComponent(createFirstModeButton());
        builder.addComponent(createSecondModeButton());
        builder.addComponent(createFourthModeButton());
        builder.addComponent(createThirdModeButton());
        return builder.getToolBar();
    }


    /**
     * Creates and returns a tab component.
     * It consists of the tool bar and a check box
     * bound to a registered action.
     */
    protected JComponent createContent() {
        javax.swing.Action action = ActionRegistry.getAction(decode(""));
        JCheckBox checkBox = new JCheckBox(action);
        if (action instanceof ModelAction) checkBox.setModel(((ModelAction) action).getModel());
        checkBox.setFocusPainted(false);
        checkBox.setToolTipText(null);

        FormLayout layout = new FormLayout(decode(""), decode(""));
        PanelBuilder builder = new PanelBuilder(layout);
        builder.a(createToolBar(), new CellConstraints(1, 1));
        builder.a(checkBox, new CellConstraints(3, 1));
        return builder.j();
    }


    /**
     * Creates and returns a cell renderer
     * that adds the node's icon.<p>
     */
    private TableCellRenderer createCellRenderer() {
        return new MeasureCellRenderer(this);
    }


    /**
     * Creates, configures and returns the chart panel for the first chart.
     */
    private JComponent createPieChartPanel() {
        pieChart = createChart(createPieModel());
        pieChart.installMotionListener();
        pieChart.addChangeListener(createChangeListener());
        pieChart.setMinimumSize(new Dimension(150, 100));
        return pieChart;
    }


    /**
     * Creates, configures and returns the chart panel for the second chart.
     */
    private JComponent createSunburstChartPanel() {
        sunburstChart = createChart(createSunburstModel());
        sunburstChart.installMotionListener();
        sunburstChart.addChangeListener(createChangeListener());
        sunburstChart.setMinimumSize(new Dimension(150, 100));
        return sunburstChart;
    }


    /**
     * Configures the given table and wraps it.
     *
     * @param table   the table to wrap
     * @return the wrapped table
     */
    protected JComponent wrapTable(FormTable table) {
        table.setAlignments(new int[] {});
        return wrapTable((JTable) table);
    }


    // Creating Mouse Listeners ***********************************************

    /**
     * Creates and returns the mouse motion listener for the table.
     *
     * @return the created mouse motion listener
     */
    private MouseMotionAdapter createMouseMotionListener() {
        return new RowHoverListener(this);
    }


    /**
     * Creates and returns the mouse listener for the table.
     */
    private MouseAdapter createMouseListener() {
        return new RowClickListener(this);
    }


    // Creating State Listeners ***********************************************

    /**
     * Creates and returns the change listener for the charts.
     */
    private ChangeListener createChangeListener() {
        return new AutoDividedNodeListener(this);
    }


    // Default View Mode ******************************************************

    /**
     * Returns chart mode.
     */
    protected OptionKind defaultViewMode() {
        return OptionKind.OPTION_1;
    }


    // Helper Code ************************************************************

    /**
     * Returns an appropriate title.
     *
     * @param viewMode        which view is currently active
     * @param longTitle       indicates whether the node's long or short
     *                        title will be used
     * @return a title for the printable document
     */
    protected String createTitle(OptionKind viewMode, boolean longTitle) {
        UsageNode node = getSelectedValue();
        String contextTitle =
            viewMode == OptionKind.OPTION_4
            ? decode("")
            : getDocument().getMeasure().getDisplayName() + decode("");
        return contextTitle
            + (longTitle ? node.getName() : node.getDescription());
    }


    /**
     * Creates and returns the document to be exported or printed.
     */
    protected PrintableDocument createPrintableDocument() {
        PrintableDocument result;
        if (isFirstModeSelected()) {
            result = new PrintableDocument(pieChart, false);
        } else if (isFourthModeSelected()) {
            result = new PrintableDocument(barChart, false);
        } else if (isSecondModeSelected()) {
            result = new PrintableDocument(sunburstChart, false);
        } else {
            result = PrintableDocument.fromFormTable(chartTable);
        }
        return result;
    }


    /**
     * Creates and returns a text description of the selected node's
     * children, led by the export measure.
     */
    protected String createDescription() {
        boolean preValue = skipNested;
        getDocument().ensureAllMeasuresAreComputed();
        getDocument().ensureMeasureIsComputed(getDocument().getExportMeasure());
        List allMeasures = new ArrayList<>(getDocument().getAllMeasures());
        allMeasures.remove(0);
        allMeasures.add(0, getDocument().getExportMeasure());

        tableModel.setRows(getSelectedValue().collectChildValues(allMeasures,
                getDocument().getMeasure(),
                getDocument().presentationSettings().getSortMode(),
                getDocument().presentationSettings().isShowingLeafs()));
        StringBuffer buffer = TableUtils.toTabText(chartTable.getModel());
        buffer.insert(0, createTitle(OptionKind.OPTION_4, true));

        // Restore the rows for all measures
        tableModel.setRows(getSelectedValue().collectChildValues(getDocument().getAllMeasures(),
                getDocument().getMeasure(), getDocument().presentationSettings().getSortMode(),
                getDocument().presentationSettings().isShowingLeafs()));
        String result = buffer.toString();
        if (com.jgoodies.core.beans.PrintState.c_2 != 0) {
            skipNested = !preValue;
        }
        return result;
    }


    // Refreshing *************************************************************

    public void refreshTables() {
        pieChart.setTooltipEnabled(true);
        barChart.setTooltipEnabled(true);
        sunburstChart.setTooltipEnabled(true);
        RootNode invisibleRoot = getDocument().getRoot();

        chartTable.setPreferredWidths(invisibleRoot.getColumnWidths(getDocument().getAllMeasures()));
        tableModel = new ListTableModel(invisibleRoot.getColumnTitles(getDocument().getAllMeasures()));
        chartTable.setModel(tableModel);
        chartTable.getColumnModel().getColumn(0).setCellRenderer(createCellRenderer());
    }


    // Listeners **************************************************************

    /**
     * Additionally listens to changes of the presentation settings.
     */
    protected void addViewModeListener() {
        super.addViewModeListener();
        getDocument().presentationSettings().addPropertyChangeListener(new PropertyRefreshListener(this));
    }


    // Clearing ***************************************************************

    /**
     * Clears the charts and the table rows.
     */
    public void clearTables() {
        pieChart.reset();
        sunburstChart.reset();
        barChart.reset();
        tableModel.setRows(new ArrayList<>());
    }


    // Placeholders *************************************************************

    protected boolean isPlaceholderEnabled() {
        return false;
    }


    // Update Selection *******************************************************

    /**
     * Updates the selected model item.
     *
     * @param viewMode the mode the user has selected
     */
    protected void onViewModeChanged(OptionKind viewMode) {
        boolean preValue = skipNested;
        super.onViewModeChanged(viewMode);
        if (isFirstModeSelected()) {
            pieChart.setItems(getListFilter().getSortedChildren());
            if (!preValue) {
                return;
            }
        }
        if (isFourthModeSelected()) {
            barChart.setItems(getListFilter().getSortedChildren());
            if (!preValue) {
                return;
            }
        }
        if (isSecondModeSelected()) {
            sunburstChart.setItems(getListFilter().getSortedChildrenToDepth());
            if (!preValue) {
                return;
            }
        }
        getDocument().ensureAllMeasuresAreComputed();
        tableModel.setRows(getSelectedValue().collectChildValues(
                getDocument().getAllMeasures(), getDocument().getMeasure(),
                getDocument().presentationSettings().getSortMode(),
                getDocument().presentationSettings().isShowingLeafs()));
    }


    // Decoding ****************************************************************

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int position = index;
            char c = chars[position];
            int key;
            switch (index % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[position] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
