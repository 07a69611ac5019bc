package com.jgoodies.statistics.view;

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

import com.jgoodies.model.table.ListTableModel;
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
    protected com.jgoodies.d.m firstChart;

    /**
     * Holds the second chart.
     */
    protected com.jgoodies.d.m secondChart;

    /**
     * Holds the third chart.
     */
    protected com.jgoodies.d.m thirdChart;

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
    public abstract com.jgoodies.d.i createFirstModel();


    /**
     * Creates and returns the model to be used for the first chart.
     */
    public abstract com.jgoodies.d.i createSecondModel();


    /**
     * Creates and returns the model to be used for the second chart.
     */
    public abstract com.jgoodies.d.i createThirdModel();


    /**
     * Creates and returns a view for a given chart model.
     */
    public abstract com.jgoodies.d.m createChart(com.jgoodies.d.i model);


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
    private JComponent createThirdChartPanel() {
        thirdChart = createChart(createFirstModel());
        thirdChart.b();
        thirdChart.a(createChangeListener());
        return thirdChart;
    }


    /**
     * Creates and returns a panel with a card layout. In addition to the
     * charts, it adds a table.
     */
    protected com.jgoodies.a.f.c createModeSelector() {
        JComponent tablePanel = wrapTable(chartTable = new SortedTable());
        com.jgoodies.a.f.c result = new com.jgoodies.a.f.c();
        result.add(createFirstChartPanel(), OptionKind.OPTION_1.name());
        result.add(createSecondChartPanel(), OptionKind.OPTION_2.name());
        result.add(createThirdChartPanel(), OptionKind.OPTION_3.name());
        result.add(tablePanel, OptionKind.OPTION_4.name());
        return result;
    }


    /**
     * Creates and returns a borderless tool bar with the
     * four mode items provided by the superclass.
     */
    private JToolBar createToolBar() {
        com.jgoodies.a.b.c builder = new com.jgoodies.a.b.c();
        builder.e().setBorder(com.jgoodies.b.b.a.a);
        builder.a(createFirstChartButton());
        builder.a(createSecondChartButton());
        builder.a(createThirdChartButton());
        builder.a(createTableButton());
        return builder.e();
    }


    /**
     * Creates and returns a tab component.
     * It consists of the tool bar and a check box
     * bound to a registered action.
     */
    protected JComponent createContent() {
        com.jgoodies.a.a.f action = (com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(decode(""));
        JCheckBox checkBox = new JCheckBox(action);
        checkBox.setModel(action.a());
        checkBox.setFocusPainted(false);
        checkBox.setToolTipText(null);

        com.jgoodies.b.c.h layout = new com.jgoodies.b.c.h(decode(""), decode(""));
        com.jgoodies.b.d.b builder = new com.jgoodies.b.d.b(layout);
        builder.a(createToolBar(), new com.jgoodies.b.c.b(1, 1));
        builder.a(checkBox, new com.jgoodies.b.c.b(3, 1));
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
    private JComponent createFirstChartPanel() {
        firstChart = createChart(createSecondModel());
        firstChart.b();
        firstChart.a(createChangeListener());
        firstChart.setMinimumSize(new Dimension(150, 100));
        return firstChart;
    }


    /**
     * Creates, configures and returns the chart panel for the second chart.
     */
    private JComponent createSecondChartPanel() {
        secondChart = createChart(createThirdModel());
        secondChart.b();
        secondChart.a(createChangeListener());
        secondChart.setMinimumSize(new Dimension(150, 100));
        return secondChart;
    }


    /**
     * Configures the given table and wraps it.
     *
     * @param table   the table to wrap
     * @return the wrapped table
     */
    protected JComponent wrapTable(com.jgoodies.f.a.n table) {
        table.a(new int[] {});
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
            : getDocument().getMeasure().getName() + decode("");
        return contextTitle
            + (longTitle ? node.getName() : node.getDescription());
    }


    /**
     * Creates and returns the document to be exported or printed.
     */
    protected com.jgoodies.f.g.b createTableModel() {
        com.jgoodies.f.g.b result;
        if (isFirstModeSelected()) {
            result = new com.jgoodies.f.g.b(firstChart, false);
        } else if (isFourthModeSelected()) {
            result = new com.jgoodies.f.g.b(thirdChart, false);
        } else if (isSecondModeSelected()) {
            result = new com.jgoodies.f.g.b(secondChart, false);
        } else {
            result = com.jgoodies.f.g.b.a(chartTable);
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
        StringBuffer buffer = com.jgoodies.f.a.e.a(chartTable.getModel());
        buffer.insert(0, createTitle(OptionKind.OPTION_4, true));

        // Restore the rows for all measures
        tableModel.setRows(getSelectedValue().collectChildValues(getDocument().getAllMeasures(),
                getDocument().getMeasure(), getDocument().presentationSettings().getSortMode(),
                getDocument().presentationSettings().isShowingLeafs()));
        String result = buffer.toString();
        if (com.jgoodies.c.e.i.c_2 != 0) {
            skipNested = !preValue;
        }
        return result;
    }


    // Refreshing *************************************************************

    public void refreshTables() {
        firstChart.a(true);
        thirdChart.a(true);
        secondChart.a(true);
        RootNode invisibleRoot = getDocument().getRoot();

        chartTable.setBaseModel(invisibleRoot.getColumnWidths(getDocument().getAllMeasures()));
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
        getDocument().presentationSettings().addPropertyChangeListener(new PropertyRefreshListener(this, null));
    }


    // Clearing ***************************************************************

    /**
     * Clears the charts and the table rows.
     */
    public void clearTables() {
        firstChart.i();
        secondChart.i();
        thirdChart.i();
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
            firstChart.a(getListFilter().getPrimaryItems());
            if (!preValue) {
                return;
            }
        }
        if (isFourthModeSelected()) {
            thirdChart.a(getListFilter().getPrimaryItems());
            if (!preValue) {
                return;
            }
        }
        if (isSecondModeSelected()) {
            secondChart.a(getListFilter().getSecondaryItems());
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
