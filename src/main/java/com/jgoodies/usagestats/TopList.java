/*
 * Keeps the entries with the largest keys, up to a capacity, in a TreeSet ordered by RankedEntry,
 * so the last element is the weakest. offer caches that entry and its key as threshold, which lets
 * a full list reject smaller keys without touching the set. iterator yields values from the
 * largest key down.
 */
package com.jgoodies.usagestats;

import java.io.Serializable;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds up to a given number of key-value pairs, keeping those with the
 * largest keys.
 *
 */
public final class TopList implements Serializable {

    private final int          capacity;
    private SortedSet          entries;
    private Comparable         threshold;
    private RankedEntry        weakest;

    public TopList(int maxSize) {
        capacity = maxSize;
        entries = new TreeSet();
    }


    public void offer(Comparable key, Comparable value) {
        // Until the list is full every offer is accepted. weakest and threshold are re-read after
        // each add because the new entry may be the smallest.
        if (entries.size() < capacity) {
            entries.add(new RankedEntry(key, value));
            weakest = (RankedEntry) entries.last();
            threshold = RankedEntry.getKey(weakest);
            return;
        }
        // A key equal to the threshold is admitted and displaces the current weakest entry. With
        // capacity 2 holding keys 9 and 5, offering key 5 with a different value leaves 9 and the
        // new 5.
        if (key.compareTo(threshold) < 0) {
            return;
        }
        entries.add(new RankedEntry(key, value));
        entries.remove(weakest);
        weakest = (RankedEntry) entries.last();
        threshold = RankedEntry.getKey(weakest);
    }


    public Iterator iterator() {
        Iterator delegate = entries.iterator();
        return new RankedIterator(this, delegate);
    }

    public int size() {
        return entries.size();
    }

}
