/*
 * Orders usage nodes by their value under one fixed measure, largest first; TreeCalculator uses it
 * when the sort mode is not OPTION_1.
 */
package com.jgoodies.app.main;

import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.usagestats.UsageNode;

import java.util.Comparator;

/**
     * A comparator which compares {@link UsageNode}s according to a measure.
     */
    class MeasureComparator implements Comparator {

        private final StatisticFormat measure;

        MeasureComparator(StatisticFormat measure) {
            this.measure = measure;
        }

        public int compare(Object o1, Object o2) {
            float p1 = ((UsageNode) o1).getValue(measure);
            float p2 = ((UsageNode) o2).getValue(measure);
            // Smaller p1 yields +1, so values 3 and 5 put the 5 node first; NaN is neither smaller
            // nor equal and yields -1.
            return p1 < p2
                    ? +1
                    : p1 == p2
                    ? 0
                    : -1;
        }
    }
