package com.jgoodies.statistics.view;

import com.jgoodies.binding.value.ValueHolder;
import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.SingleSelectionModel;

import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.model.table.ValueSelectionModel;
import com.jgoodies.prefs.settings.ChartSettings;
import com.jgoodies.printing.PrintableDocument;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.ui.actions.MainFrame;

/**
 * A base class for a tabbed pane that holds a chart tab, a view mode tab and
 * tabs with detailed contents.
 */
public abstract class AbstractTabbedView extends JTabbedPane {

    /**
     * Holds the key of the selected tab.
     */
    private final ValueHolder tabModel = new ValueHolder(decode(""));

    /**
     * The first tab, that contains the charts.
     */
    private AbstractTableTab chartTab;

    /**
     * The second tab, that contains the view mode tables.
     */
    private AbstractViewModeTab measureTab;

    /**
     * The first detail tab.
     */
    private TableStatisticsPanel classesTab;

    /**
     * The second detail tab.
     */
    private TableStatisticsPanel methodsTab;

    /**
     * The optional third detail tab.
     */
    private TableStatisticsPanel summaryTab;


    // Instance Creation ******************************************************

    /**
     * Constructs the tabbed view, registers the listeners and adds the tabs.
     */
    public AbstractTabbedView() {
        bindListeners();
        initTabs();
    }


    /**
     * Returns true if the third detail tab shall be added.
     */
    protected abstract boolean hasThirdTab();


    // Component Building *****************************************************

    private void initTabs() {
        // Add Tabs
        addTabs();

        // Init Model
        setModel(createTabModel());
        installSelectionListener();
        if (!LookAndFeelChoice.isWindowsLook()) {
            setBorder(new com.jgoodies.swing.ui.EdgeBorder(1));
        }
    }


    /**
     * Adds the main tabs.
     */
    protected void addTabs() {
        add(chartTab = createChartTab(), decode(""));
        add(measureTab = createMeasureTab(), decode(""));
        add(classesTab = new ClassesPanel(), decode(""));
        add(methodsTab = new MethodsPanel(), decode(""));
        if (hasThirdTab()) {
            add(summaryTab = new SummaryPanel(), decode(""));
        }
    }


    /**
     * Creates and returns the first tab that contains several charts.
     */
    protected abstract AbstractTableTab createChartTab();


    /**
     * Creates and returns the second tab that contains three statistics
     * tables.
     */
    protected abstract AbstractViewModeTab createMeasureTab();


    /**
     * Returns true if the tab model shall contain an extra tab key.
     */
    protected abstract boolean hasExtraTab();


    // Exporting **********************************************************

    public String getSelectedTitle() {
        return getSelectedTab().getSelectedModeName();
    }


    protected StatisticsPanel getSelectedTab() {
        String selectedKey = getSelectedKey();
        if (decode("").equals(selectedKey)) {
            return chartTab;
        } else if (decode("").equals(selectedKey)) {
            return measureTab;
        } else if (decode("").equals(selectedKey)) {
            return classesTab;
        } else if (decode("").equals(selectedKey)) {
            return methodsTab;
        } else if (decode("").equals(selectedKey)) {
            return summaryTab;
        } else {
            throw new IllegalStateException(decode("")
                    + selectedKey + decode(""));
        }
    }


    // Tab Tracking ***********************************************************

    public String getSelectedKey() {
        return tabModel.getString();
    }


    /**
     * Returns the text description of the selected tab.
     */
    public String getExportText() {
        return getSelectedTab().createDescription();
    }


    /**
     * Creates and returns the model, that monitors the selected tab.
     */
    private SingleSelectionModel createTabModel() {
        ArrayList<String> tabKeys = new ArrayList<String>();
        tabKeys.add(decode(""));
        tabKeys.add(decode(""));
        tabKeys.add(decode(""));
        tabKeys.add(decode(""));
        if (hasThirdTab()) {
            tabKeys.add(decode(""));
        }
        if (hasExtraTab()) {
            tabKeys.add(decode(""));
        }
        return new ValueSelectionModel(tabModel, tabKeys.toArray());
    }


    // Refreshing *************************************************************

    /**
     * Refreshes the tables of the chart tab.
     */
    public void refreshTabs() {
        chartTab.refreshTables();
    }


    // Main Commands **********************************************************

    /**
     * Outputs the document of the selected tab with its titles.
     */
    public void exportToFile() {
        PrintableDocument model = getSelectedTab().createPrintableDocument();
        model.setHeader(getSelectedTab().getTitle(true));
        model.setFooter(decode("") + AppContext.getConfig().getVendor());
        model.setTitle(getSelectedTab().getTitle(false));
        model.printWithDialog();
    }


    // Listeners ****************************************************************

    protected void bindListeners() {
        getDocument().addPropertyChangeListener(
                decode(""),
                new RefreshListener(this));
        getChartSettings().addPropertyChangeListener(
                new RefreshListener(this));
    }


    private void installSelectionListener() {
        tabModel.addValueChangeListener(new SelectedNodeListener(this));
    }


    // Clearing ***************************************************************

    /**
     * Clears statistics data presented by this view.
     */
    public void clearAll() {
        chartTab.clearTables();
        measureTab.refreshTables();
        classesTab.reset();
        methodsTab.reset();
        if (hasThirdTab()) {
            summaryTab.reset();
        }
    }


    // Selection Updates *******************************************************

    /**
     * Selects the tab that matches the model's selection
     * and refreshes the selected tab.
     */
    public void syncSelection() {
        if (getDocument().getSelectedNode() == null) return;
        String tabKey = getDocument().getSelection().getLabel();
        if (!tabKey.equals(getSelectedKey())) {
            tabModel.setValue(tabKey);
        }
        getSelectedTab().refresh();
    }


    // Helper Methods ***********************************************************

    /**
     * Returns the application's main frame.
     *
     * @return the main frame
     */
    protected MainFrame getApplication() {
        return (MainFrame) AppContext.getFrame();
    }


    protected AbstractTreeModel getDocument() {
        return getApplication().getModel();
    }


    private ChartSettings getChartSettings() {
        return getDocument().chartSettings();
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
                    key = 47;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[position] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
