package com.jgoodies.usagestats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import com.jgoodies.app.main.TreeCalculator;
import com.jgoodies.chart.ChartItem;

/**
 * Abstract base class for statistics that hold named counters.
 *
 */
public abstract class Statistics implements Serializable {

    protected transient StatisticFormat formatter;

    protected Counter[] entries;

    private long amountTotal;
    private long hitsTotal;

    // Abstract Methods *******************************************************

    protected abstract String[] getColumnNames();

    /**
     * Creates and returns a string that represents the given value.
     */
    public abstract String formatValue(long value);

    protected abstract String formatWithUnit(long value);

    protected abstract String formatUnits(long value);

    protected abstract String formatCount(long value);

    /**
     * Refreshes the totals of this statistics.
     */
    public void refresh() {
        computeTotals();
    }

    /**
     * Computes the name counter totals.
     */
    private void computeTotals() {
        amountTotal = 0;
        hitsTotal = 0;
        for (int i = 0; i < entries.length; i++) {
            final Counter counter = entries[i];
            amountTotal += counter.getAmount();
            hitsTotal += counter.getHits();
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
    }

    protected String formatPercent(float value) {
        return TreeCalculator.formatPercent(value);
    }

    // Public API *************************************************************

    /**
     * Returns a list of all Counter entries. The list's element type is
     * ChartItem.
     *
     * @return a List of all entries
     */
    public List getEntryList() {
        final boolean useAmount = formatter.isFirstValue();
        final List list = new ArrayList();
        final TableModel model = createTableModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            final Counter counter = entries[i];
            String name = counter.getName();
            long value = useAmount
                    ? counter.getAmount()
                    : counter.getHits();
            list.add(new ChartItem(name, value, null, name));
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
        return list;
    }

    protected String[] getRowNames() {
        return null;
    }

    public TableModel createTableModel() {
        return new StatisticsTableModel(this, false);
    }

    public TableModel createSecondaryTableModel() {
        return new StatisticsTableModel(this, true);
    }

    /**
     * Initializes an empty counter for each row name.
     */
    public void initEntries() {
        String[] rowNames = getRowNames();
        if (null == rowNames) {
            return;
        }
        entries = new Counter[rowNames.length];
        for (int i = 0; i < rowNames.length; i++) {
            entries[i] = new Counter(rowNames[i], 0, 0);
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
    }


    public void setFormatter(StatisticFormat formatter) {
        this.formatter = formatter;
    }

    // Accessors for the table model ******************************************

    static long getAmountTotal(Statistics statistics) {
        return statistics.amountTotal;
    }

    static long getHitsTotal(Statistics statistics) {
        return statistics.hitsTotal;
    }

}
