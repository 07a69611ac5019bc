package com.jgoodies.usagestats;

import java.util.Calendar;
import java.util.Date;

/**
 * Abstract base class for statistics that divide their entries into
 * periods: day, week, month, quarter, half year and several years.<p>
 *
 */
public abstract class PeriodStatistics extends Statistics {

    // Different times (in millis, set up initially)
    protected static long todayStart, yesterdayStart, weekStart, monthStart,
        quarterStart, halfYearStart, yearStart, twoYearsStart, threeYearsStart,
        fiveYearsStart, tenYearsStart;

    protected abstract String[] getRowNames();

    // Initialize static fields ***********************************************

    static {
        PeriodStatistics.initThresholds();
    }

    /**
     * Initializes the thresholds that are used to sort the input data into
     * different buckets.
     */
    private static void initThresholds(){
        final long currentTime = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        final Calendar midnight = Calendar.getInstance();

        // Set midnight
        calendar.setTime(new Date(currentTime));
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        calendar.setTime(midnight.getTime());

        // today
        todayStart = calendar.getTime().getTime();

        // yesterday
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yesterdayStart = calendar.getTime().getTime();

        // last week
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        weekStart = calendar.getTime().getTime();

        // last month
        calendar.add(Calendar.DAY_OF_MONTH, -23);
        monthStart = calendar.getTime().getTime();

        // last quarter
        calendar.add(Calendar.DAY_OF_MONTH, -60);
        quarterStart = calendar.getTime().getTime();

        // last half year
        calendar.add(Calendar.DAY_OF_MONTH, -90);
        halfYearStart = calendar.getTime().getTime();

        // last year
        calendar.setTime(midnight.getTime());
        calendar.add(Calendar.YEAR, -1);
        yearStart = calendar.getTime().getTime();

        // last two years
        calendar.add(Calendar.YEAR, -1);
        twoYearsStart = calendar.getTime().getTime();

        // last three years
        calendar.add(Calendar.YEAR, -1);
        threeYearsStart = calendar.getTime().getTime();

        // last five years
        calendar.add(Calendar.YEAR, -2);
        fiveYearsStart = calendar.getTime().getTime();

        // last ten years
        calendar.add(Calendar.YEAR, -5);
        tenYearsStart = calendar.getTime().getTime();
    }

    public void refreshEntries() {
        initEntries();
    }

}
