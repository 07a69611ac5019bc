package com.jgoodies.usagestats;

/**
 * A format definition for description and formatting of a numeric value
 * that represents statistics data.
 *
 */
public interface StatisticFormat {

    /**
     * Returns the label for this format.
     */
    String getLabel();

    /**
     * Returns whether this is the first value in a statistics entry.
     */
    boolean isFirstValue();

    /**
     * Returns the numeric value for the given Object.
     *
     * @param anObject   the object to be converted
     */
    long asValue(Object anObject);

    /**
     * Creates and returns the String representation of the value.
     */
    String format(long number);

    /**
     * Creates and returns the String representation of the value plus the unit
     * for this value.
     */
    String formatWithUnit(long number);

    /**
     * Returns this format's preferred width when used on a table's column
     * displaying representations of statistics values.
     *
     * @return the preferred width in pixels
     * @see #getDisplayName()
     * @see #getLabel()
     */
    int getPrecision();


    /**
     * Returns a user readable label that implementors of this interface
     * can use to display e.g. as column label on a table.
     *
     * @return a user readable label intended for table headers
     * @see #getLabel()
     */
    String getDisplayName();

    /**
     * Returns the unit for the given value.
     */
    String formatUnit(long value);
}
