/*
 * Presents a Statistics object's counters as a Swing table, with one row per entry and cells built
 * from each Counter. Column 0 is the name, 1 the amount, 2 the amount's share of the total amount,
 * 3 the hits, and any higher index the hits' share of total hits. The secondary flag switches the
 * amount column to formatCount and changes its header. Shares use the totals from the last
 * refresh, so refresh must run after entries change.
 */
package com.jgoodies.usagestats;

import javax.swing.table.AbstractTableModel;

/**
 * A table model adapter for any statistics.
 *
 */
final class StatisticsTableModel extends AbstractTableModel {

    private final boolean useAlternateFormat;
    private final Statistics statistics;

    // Instance Creation ******************************************************

    StatisticsTableModel(Statistics aStatistics, boolean isSecondary) {
        super();
        statistics = aStatistics;
        useAlternateFormat = isSecondary;
    }


    // TableModel Interface ***************************************************

    public int getColumnCount() {
        return statistics.getColumnNames().length;
    }

    public String getColumnName(int column) {
        final String name = statistics.getColumnNames()[column];
        // Only the amount column's header changes, and only in the secondary model.
        if (column == 1 && useAlternateFormat) {
            return new StringBuffer().append(name).append(decryptString("")).toString();
        }
        return name;
    }

    /**
     * Reads the entries array directly, so initEntries or a subclass must have filled it before
     * the table is queried.
     */
    public int getRowCount() { return statistics.entries.length; }

    public Object getValueAt(int rowIndex, int columnIndex) {
        final Counter counter = statistics.entries[rowIndex];
        switch (columnIndex) {
            case 0:
                return counter.getName();
            case 1:
                return useAlternateFormat
                        ? statistics.formatCount(counter.getAmount())
                        : statistics.formatUnits(counter.getAmount());
            case 2: {
                // A zero total gives 0 instead of dividing by zero. An amount of 25 out of a total
                // of 200 gives 0.125f, which is passed unscaled to formatPercent.
                final float percent =
                        0L == Statistics.getAmountTotal(statistics)
                                ? 0 : ((float) counter.getAmount())
                                / Statistics.getAmountTotal(statistics);
                return statistics.formatPercent(percent);
            }
            case 3:
                return statistics.formatWithUnit(counter.getHits());
            // Every column index from 4 upward ends here, not only column 4.
            default: {
                final float percent =
                        0L == Statistics.getHitsTotal(statistics)
                                ? 0 : ((float) counter.getHits())
                                / Statistics.getHitsTotal(statistics);
                return statistics.formatPercent(percent);
            }
        }
    }

    /**
     * XORs each character with one of five keys chosen by its position mod 5. Because XOR undoes
     * itself, applying it twice returns the input.
     */
    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0: chars[i] ^= 83;break;
                case 1: chars[i] ^= 56;break;
                case 2: chars[i] ^= 76;break;
                case 3: chars[i] ^= 123;break;
                default: chars[i] ^= 29;break;
            }
        }
        return new String(chars);
    }
}
