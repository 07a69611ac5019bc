/*
 * Key-value pair ordered by descending key, then descending value, so a TreeSet of these holds the
 * largest key first and the smallest last.
 */
package com.jgoodies.usagestats;

import java.io.Serializable;

class RankedEntry implements Comparable, Serializable {

    private final Comparable key;
    private final Comparable value;

    RankedEntry(Comparable key, Comparable value) {
        this.key = key;
        this.value = value;
    }

    public int compareTo(Object anObject) {
        RankedEntry other = (RankedEntry) anObject;
        // Comparing other against this reverses natural order. Entries with equal key and value
        // compare as 0, so a TreeSet keeps only one of them.
        int compTo = other.key.compareTo(key);
        return compTo != 0 ? compTo : other.value.compareTo(value);
    }

    static Comparable getKey(RankedEntry entry) {return entry.key;
    }

    static Comparable getValue(RankedEntry entry) {
        return entry.value;
    }

}
