/*
 * Supplies shared number formatting for statistic formats: subclasses give the value conversion,
 * unit and first-value flag. format and formatWithUnit pass each long through one static grouped
 * integer formatter, and formatPercent uses a one-decimal formatter.
 */
package com.jgoodies.usagestats;

import java.text.NumberFormat;

/**
 * Abstract base class for numeric formatting of statistics values.
 *
 */
public abstract class AbstractStatisticFormat implements StatisticFormat {

    /**
     * Built once when the class loads from the default locale's number instance and shared by
     * every subclass instance, so grouping follows that locale; 1234567 prints as 1,234,567 in an
     * English locale.
     */
    private static final NumberFormat integerFormat = createIntegerFormat();
    private static final NumberFormat decimalFormat = createDecimalFormat();

    private final String label;

    /**
     * Shared by all instances; loops in the node and statistics classes stop iterating once it is
     * nonzero.
     */
    public static int abortFlag;

    public AbstractStatisticFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return getLabel();
    }

    /**
     * getColumnWidths uses this value as the column width, so -1 is used there unless a subclass
     * overrides it.
     */
    public int getPrecision() {
        return -1;
    }

    public abstract boolean isFirstValue();

    /**
     * Creates and returns the String representation of the value.
     * Default implementation formats a number using <code>formatNumber<code>.
     */
    public String format(long number) {
        return formatNumber(number);
    }

    public String formatNumber(long number) {
        return integerFormat.format(number);
    }

    /**
     * The value is not multiplied by 100 and always shows exactly one fraction digit, so 0.5f
     * gives 0.5 and 12f gives 12.0.
     */
    public String formatPercent(float percent) {
        return decimalFormat.format(percent);
    }

    /**
     * The unit comes from the subclass's formatUnit for the same number, joined by one space, e.g.
     * 2048 with unit u gives "2,048 u" in an English locale.
     */
    public String formatWithUnit(long number) {
        return new StringBuffer()
            .append(formatNumber(number))
            .append(' ')
            .append(formatUnit(number))
            .toString();
    }

    private static NumberFormat createDecimalFormat() {
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(true);
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        return format;
    }

    private static NumberFormat createIntegerFormat() {
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(true);
        format.setMaximumFractionDigits(0);
        return format;
    }
}
