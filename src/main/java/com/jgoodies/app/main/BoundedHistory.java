package com.jgoodies.app.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores a list of items, which implements as a most recently used (MRU) list,
 * that has a maximum size, which is defined at construction. One can append
 * new entries; we ensure that each item is listed only once at most.
 * We also remove the oldest entry if the maximum size is exceeded.
 *
 */
public final class BoundedHistory {
	
	private final int capacity;
	private final List entries;
	
	/**
	 * Constructs a bounded history that stores at most the specified number of
	 * entries.
	 * 
	 * @param capacity
	 *            the history capacity
	 */
	public BoundedHistory(int capacity) {
		this.capacity = capacity;
		entries = new ArrayList(capacity);
	}
	
	/**
	 * Adds an entry to the history; ensures that the entry appears only once
	 * in the backing data structure; removes the oldest entry if necessary.
	 * 
	 * @param entry
	 *            the entry to be added
	 * @return <code>true</code> if the entry was already contained, otherwise
	 *         <code>false</code>
	 */
	public boolean addEntry(Object entry) {
		final boolean contains = entries.contains(entry);
		if (contains) {
			entries.remove(entry);
		}
		entries.add(0, entry);
		if (entries.size() > capacity) {
			entries.remove(entries.size() - 1);
		}
		return contains;
	}
	
	/**
	 * Adds each entry in the given list to the history.
	 * 
	 * @param entriesList
	 *            the list of entries to be added
	 */
	public void addAll(List entriesList) {
	    for (Iterator i = entriesList.iterator(); i.hasNext();) {
	      Object entry = i.next();
	      addEntry(entry);

	      if (AbstractTreeModel.cancelled) {
	          break;
	        }
	    }
	}
	
	/**
	 * Remove the given entry from the history.
	 * 
	 * @param entry
	 *            the entry to be removed
	 * @return <code>true</code> if the entry has been removed, otherwise
	 *         <code>false</code>
	 */
	public boolean removeEntry(Object entry) {
		return entries.remove(entry);
	}
	
	/**
	 * Returns an iterator of the entries in the history.
	 * 
	 * @return an iterator over the history entries
	 */
	public Iterator entryIterator() {
		return entries.iterator();
	}
	
	/**
	 * Returns a copy of a list that contains the history entries.
	 * 
	 * @return the backing list copy, which can be used for storing
	 */
	public List copyEntries() {
		return new ArrayList(entries);
	}
	
}
