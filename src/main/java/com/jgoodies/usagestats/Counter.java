/*
 * Mutable tally that pairs a fixed name with an accumulated amount and a hit count. add grows the
 * amount by any value, while increment raises hits by one.
 */
package com.jgoodies.usagestats;

import java.io.Serializable;

/**
 * Stores a name together with an amount and a hit count.
 *
 */
public final class Counter implements Serializable {

    private final String name;
    private long   amount;
    private long   hits;

    public Counter(String name, long amount, long hits) {
        this.name   = name;
        this.amount = amount;
        this.hits = hits;
    }

    /**
     * Negative amounts reduce the total, and a sum beyond Long.MAX_VALUE wraps to a negative
     * number, as with any long addition.
     */
    public void add(long anAmount) {
        amount += anAmount;
    }

    public void increment() {
        hits++;
    }

    // Accessors **************************************************************

    public String getName() {
        return name;
    }

    public long getAmount() {
        return amount;
    }

    public long getHits() {
        return hits;
    }

}
