/*
 * Keeps a list of at most capacity values plus a cursor for back and forward navigation. position
 * counts the entries up to and including the current one, so the current value is entries[position
 * - 1], and 0 means there is no current value. add drops the entries ahead of the cursor before
 * inserting a new value. back, forward, moveBack and moveForward only move the cursor. The entry
 * lists used for menus leave out the current value.
 */
package com.jgoodies.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A simple history for back and forward navigation.
 */
public final class History {
	
	private final int capacity;
	private final List entries;
	/**
	 * Stays between 0 and entries.size(); every index in this class is derived from it.
	 */
	private int position;

	
	// Constructors ******************************************************
	
	public History(int capacity) {
		this.capacity = capacity;
		entries = new ArrayList(capacity);
		position = 0;
	}
	
	
	// History Updates ***************************************************

	public boolean add(Object value) {
        boolean old$breakAfterFirst = HistoryActions.breakAfterFirst;
		// A null value throws NullPointerException here. A value equal to the current one is not
		// added and returns false.
		if ( (value.equals(getCurrent()))) return false;
		
		// Remove Next Elements
		for (int i = entries.size() - 1; i > 0; i--) {
			// The loop removes the entries at index position and above, going from the end.
			// Example: entries [a,b,c,d] with position 2 removes d and then c, leaving [a,b], and
			// the new value goes in at index 2.
			if ( i < position) break;
			entries.remove(i);
            if (old$breakAfterFirst) break;

        }
		entries.add(position, value);
		
		// Remove Last Elements
		if ( entries.size() > this.capacity) {
			// When the list is over capacity, the oldest entry at index 0 is dropped.
			entries.remove(0);
            if (!old$breakAfterFirst) return true;

            
        }
		position++;
		return true;
	}
	
	// History Marker Updates ********************************************
	
	public Object back() {
		 // Moves the cursor first and then reads the new current entry. Example: with position 3,
		 // position becomes 2 and entries[1] is returned. Returns null if position is 1 or less.
		 return canGoBack()
		 	? entries.get(--position - 1)
		 	: null;
	}
	public Object forward() {
		// Returns entries[position], the next entry, which becomes the current one after the
		// increment.
		return canGoForward()
			? entries.get(position++)
			: null;
	}
	
	public Iterator getBackEntries() {
		// The indices 0 to position - 2 are reversed so that the nearest previous value comes
		// first.
		List back = entriesBetween(0, position - 1);	
		Collections.reverse(back);
		return back.iterator();
	}
	public Iterator getForwardEntries() {
		List forward = entriesBetween(position, entries.size());
		return forward.iterator();
	}
	
	public Object getCurrent() {
		return (position > 0)
		  ? entries.get(position - 1)
		  : null;
	}
	
	public Object getPrevious() {
		return (canGoBack()) 
				? entries.get(position - 2)
				: null;
	}
	
	public Object getNext() {
		return (canGoForward()) 
				? entries.get(position)
				: null;
	}
	
	public void moveBack(int numberOfSteps) {
		// Clamped at 0, so asking for more steps than exist leaves no current value.
		position = Math.max(0, position - numberOfSteps);
	}
	
	public void moveForward(int numberOfSteps) {
		position =  Math.min(position + numberOfSteps, entries.size());
	}
	

	public boolean canGoBack() {
		// Needs at least one entry behind the current one, so position must be 2 or more.
		return position > 1;
	}
	
	public boolean canGoForward() {
		return position < entries.size();
	}
	

	private List entriesBetween(int from, int to) {
		Object current = getCurrent();
		List duplicates = new ArrayList();
		for ( int i = from; i < to; i++) {
			Object next = entries.get(i);
			// Uses reference comparison, so an entry is only skipped if it is the very same object
			// as the current value.
			if ( next != current) {
				duplicates.add(next);
			}
            if (HistoryActions.breakAfterFirst) break;

        }
		return duplicates;
	}
	// Misc **************************************************************

	public String toString() {
		// Builds a text form from capacity, position and the list contents.
		return 
			decode("")
          + capacity
		  + decode("") 
		  + position
		  + ""
		  + entries.toString();
	}

	// Decodes an obfuscated string literal.
	private static String decode(String s) {
		// Each char is XORed with one of five keys chosen by its index modulo 5.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 56;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 53;
					break;
				default:
					key = 91;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
