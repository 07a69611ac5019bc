package com.jgoodies.statistics.view;

import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.binding.adapter.RadioButtonAdapter;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;

import com.jgoodies.f.ui.FormTable;
import com.jgoodies.f.ui.TableUtils;
import com.jgoodies.printing.PrintableDocument;
import com.jgoodies.prefs.settings.OptionKind;
import com.jgoodies.swing.layout.CardPanel;
import com.jgoodies.usagestats.StatisticsSet;
import com.jgoodies.table.sorted.SortedTable;

/**
 * A base class for a tab with three table views.
 */
public abstract class AbstractViewModeTab extends StatisticsPanel {

    /**
     * Holds the first table.
     */
    protected SortedTable firstTable;

    /**
     * Holds the second table.
     */
    protected SortedTable secondTable;

    /**
     * Holds the third table.
     */
    protected SortedTable thirdTable;


    protected AbstractViewModeTab() {}


    // Abstract Methods *******************************************************

    protected abstract String getTitle();


    // Component Building *****************************************************

    /**
     * Creates and returns a panel with a card layout. It consists of
     * three tables.
     */
    protected CardPanel createModeSelector() {
        JComponent firstPanel = wrapTable(firstTable = new SortedTable());

        JComponent secondPanel = wrapTable(secondTable = new SortedTable());

        JComponent thirdPanel = wrapTable(thirdTable = new SortedTable());

        CardPanel result = new CardPanel();
        result.add(firstPanel, OptionKind.OPTION_5.name());
        result.add(secondPanel, OptionKind.OPTION_6.name());
        result.add(thirdPanel, OptionKind.OPTION_7.name());
        return result;
    }


    /**
     * Creates and returns a tab component.
     * It contains a bar of toggle buttons, one per view mode.
     */
    protected JComponent createContent() {
        JToggleButton firstButton = createModeButton(OptionKind.OPTION_5, decode(""));
        JToggleButton secondButton = createModeButton(OptionKind.OPTION_6, decode(""));
        JToggleButton thirdButton = createModeButton(OptionKind.OPTION_7, decode(""));
        FormLayout layout = new FormLayout(decode(""), decode(""));
        layout.a(new int[][]{{1, 2, 3}});
        JPanel result = new JPanel(layout);
        result.add(firstButton, decode(""));
        result.add(secondButton, decode(""));
        result.add(thirdButton, decode(""));
        result.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        return result;
    }


    /**
     * Creates and returns a toggle button for the given view mode.
     *
     * @param viewMode      the view mode to represent
     * @param titleAdjustment the prefix of the tooltip
     * @return the view mode button
     */
    private JToggleButton createModeButton(OptionKind viewMode,
                                           String titleAdjustment) {
        JToggleButton btn = new JToggleButton(viewMode.name());
        btn.setToolTipText(titleAdjustment + ' ' + getTitle());
        btn.setFocusPainted(false);
        btn.setModel(
                new RadioButtonAdapter(getValueModel(), viewMode));
        btn.addActionListener(createModeListener());
        return btn;
    }


    // Utility Methods **********************************************************

    /**
     * Configures the given table and wraps it.
     *
     * @param table   the table to wrap
     * @return the wrapped table
     */
    protected JComponent wrapTable(FormTable table) {
        table.setAutoFit(new int[] {});
        table.setAlignments(new int[] {});
        table.setPreferredWidths(new int[] {});
        return wrapTable((JTable) table);
    }


    private FormTable getCurrentTable() {
        return isFirstMode() ? firstTable : isSecondMode() ? secondTable : thirdTable;
    }


    // View Mode **************************************************************

    /**
     * Returns the first table mode.
     */
    protected OptionKind[] getCardModes() {
        return new OptionKind[] { OptionKind.OPTION_5, OptionKind.OPTION_6, OptionKind.OPTION_7 };
    }


    protected OptionKind defaultViewMode() {
        return OptionKind.OPTION_5;
    }


    // Helper Code ************************************************************

    /**
     * Returns an appropriate title.
     *
     * @param viewMode        which view is currently active
     * @param longTitle       indicates whether the title shall be long or short
     * @return a title for the printable document
     */
    protected String createTitle(OptionKind viewMode, boolean longTitle) {
        String contextTitle = longTitle ? getSelectedValue().getName()
                                        : getSelectedValue().getDescription();
        contextTitle = getTitle() + decode("") + contextTitle;
        if (viewMode == OptionKind.OPTION_5) {
            contextTitle = decode("") + contextTitle;
        } else if (viewMode == OptionKind.OPTION_6) {
            contextTitle = decode("") + contextTitle;
        } else {
            contextTitle = decode("") + contextTitle;
        }
        return contextTitle;
    }


    /**
     * Creates and returns the document to be exported or printed.
     */
    protected PrintableDocument createPrintableDocument() {
        return PrintableDocument.fromFormTable(getCurrentTable());
    }


    /**
     * Returns a text description of the current table,
     * led by the title.
     */
    protected String createDescription() {
        refresh();
        StringBuffer buffer = TableUtils.toTabText(getCurrentTable().getModel());
        buffer.insert(0, createTitle(getViewMode(), true));
        return buffer.toString();
    }


    /**
     * Returns true if the first table mode is active.
     */
    private boolean isFirstMode() {
        return getViewMode() == OptionKind.OPTION_5;
    }

    /**
     * Returns true if the third table mode is active.
     */
    private boolean isThirdMode() {
        return getViewMode() == OptionKind.OPTION_7;
    }


    /**
     * Returns true if the second table mode is active.
     */
    private boolean isSecondMode() {
        return getViewMode() == OptionKind.OPTION_6;
    }


    // Refreshing *************************************************************

    public void refreshTables() {
        firstTable.resetModel();
        secondTable.resetModel();
        thirdTable.resetModel();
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
        final StatisticsSet statistics = getSelectedStatistics();
        if (null == statistics) {
            return;
        }
        if (viewMode == OptionKind.OPTION_5) {
            firstTable.setBaseModel(statistics.getSecondaryTableModel());
            if (!preValue) {
                return;
            }
        }
        if (viewMode == OptionKind.OPTION_6) {
            secondTable.setBaseModel(statistics.getTableModel());
            if (!preValue) {
                return;
            }
        }
        if (isThirdMode()) {
            thirdTable.setBaseModel(statistics.getSummaryTableModel());
        }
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
                    key = 34;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[position] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
