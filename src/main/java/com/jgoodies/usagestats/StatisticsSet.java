package com.jgoodies.usagestats;

import java.io.Serializable;

import javax.swing.table.TableModel;

/**
 * The interface that declares all functionality that must be provided by
 * Statistics set that can be used to combine statistics buckets, such as
 * counting by various time bases.<p>
 *
 *
 */
public interface StatisticsSet extends Serializable {

    /**
     * Clears this statistics set.<p>
     */
    void clear();

    /**
     * Updates this statistics set.<p>
     */
    void update();

    Statistics getDayStatistics();
    Statistics getWeekStatistics();
    Statistics getMonthStatistics();

    TableModel getTableModel();
    TableModel getSecondaryTableModel();
    TableModel getSummaryTableModel();
}
