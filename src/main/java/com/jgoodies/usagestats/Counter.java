package com.jgoodies.usagestats;

import java.io.Serializable;

/**
 * Stores a name together with an amount and a hit count.
 *
 */
public final class Counter implements Serializable {

    private final String name;
    private long   amount;
    private long   counter;

    public Counter(String name, long amount, long counter) {
        this.name   = name;
        this.amount = amount;
        this.counter = counter;
    }

    public void add(long anAmount) {
        amount += anAmount;
    }

    public void increment() {
        counter++;
    }

    // Accessors **************************************************************

    public String getName() {
        return name;
    }

    public long getAmount() {
        return amount;
    }

    public long getHits() {
        return counter;
    }

}
