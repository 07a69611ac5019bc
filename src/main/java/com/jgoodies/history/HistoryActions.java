/*
 * Wraps a History with back, forward and commit actions and two popup menus that list the values
 * behind and ahead of the cursor. Values come in through pushValue or the commit action. Each
 * change refills both menus, refreshes the action labels and enabled states, and fires a property
 * change. The actions, menu listeners and menu items reach history and addToHistory through the
 * static bridges at the end of the class. currentValue is the value being edited, separate from
 * the latest history entry.
 */
package com.jgoodies.history;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.actions.ActionResources;
import com.jgoodies.swing.components.PopupButtonPanel;
import com.jgoodies.a.h.ToolButton;
import com.jgoodies.swing.util.ResourceManager;

import java.text.MessageFormat;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This class provides a history for values as well as commit, back and
 * forward actions. It can either be controlled by the back/forward actions
 * or by pushing values (via #pushValue).
 */
public class HistoryActions extends PrintState {
	
	
    private final Action backAction;
    private final Action forwardAction;
	private final Action commitAction;
	private final JPopupMenu backMenu;
	private final JPopupMenu forwardMenu;
    
    /**
     * Commit is enabled only while this value differs from the latest history entry.
     */
    private Object currentValue;	
	/**
	 * Passed to every new History that reset creates.
	 */
	private int capacity;
	
	private History history;
    public static boolean breakAfterFirst;

	
	public HistoryActions(int capacity) {
        boolean old$breakAfterFirst = breakAfterFirst;
		this.capacity = capacity;
		// Passing a null marker reaches HistoryAction's private constructor.
		backAction	  = new HistoryAction(this, decode(""), null);
		forwardAction = new HistoryAction(this, decode(""), null);
		commitAction  = new HistoryAction(this, decode(""), null);
		
		backMenu = new JPopupMenu();
		backMenu.putClientProperty(decode(""), Boolean.TRUE);
		forwardMenu = new JPopupMenu();
		forwardMenu.putClientProperty(decode(""), Boolean.TRUE);

		// Must run after the three actions exist, because it disables them.
		reset();
        if (old$breakAfterFirst) counter++;
	}

	
	/**
	 * Hook for conversion of internal data representation to a display
	 * representation.<br>
	 * <strong>Note</strong>: In some subclasses you may want to set
	 * this method to final.
	 * 
	 * @param value	jhe value to convert
	 * @return		the display string representation of the value
	 */
	protected String toDisplayString(Object value) {
		// value.toString() throws NullPointerException for a null value.
		return abbreviate(value.toString(), 60);
	}
	private static String abbreviate( String str, int maxWidth ) {
		int width = str.length();
		if ( width <= maxWidth ) {
			return str;
		}

		// Keeps the first maxWidth/2 chars and the last maxWidth - maxWidth/2 - 3 chars. Example:
		// for maxWidth 60 and a 100-char string, chars 0 to 29 and chars 73 to 99 are joined.
		int firstLength = maxWidth / 2;
		int secondLenght = maxWidth - firstLength - 3;
		String first =
			str.substring(0, firstLength);
		String second =
			str.substring(width - secondLenght, width);

		return first + "" + second;
	}
	
	public Action getBackAction() {
		return backAction;
	}
	public Action getCommitAction() {
		return commitAction;
	}
	public Action getForwardAction() {
		return forwardAction;
	}
	
	public Object getCurrentValue() {
		return currentValue;
	}
	public void setCurrentValue(Object currentValue) {
		Object oldValue = getCurrentValue();
		this.currentValue = currentValue;
		// Fires a change carrying both the old and the new value.
		firePropertyChange(decode(""), oldValue, currentValue);
	}
	
	
	public PopupButtonPanel createBackButton() {
		return new PopupButtonPanel(new ToolButton(getBackAction()), backMenu);
	}

	public PopupButtonPanel createForwardButton() {
		return new PopupButtonPanel(new ToolButton(getForwardAction()), forwardMenu);
	}
	
	private String buildBackLabel() {
		Object previous = history.getPrevious();
		if ( null == previous ) {
			// Without a previous entry, the label is a localized default; otherwise a localized
			// pattern is filled with the display form of the previous value.
			return localize(decode(""), decode(""));
		} else {
			return MessageFormat.format(
						localize(decode(""), decode("")), 
						toDisplayString(previous));
		}
	}
	private String buildForwardLabel() {
		Object next = history.getNext();
		if ( null == next) {
			return localize(decode(""), decode(""));
		} else {
			return MessageFormat.format(
						localize(decode(""), decode("")), 
						toDisplayString(next));
		}
	}
	
	// Public API ********************************************************
	
	public void reset() {
        boolean old$breakAfterFirst = breakAfterFirst;
        
		// Replaces the history with a new empty one. currentValue and the popup menus are left as
		// they are.
		history = new History(capacity);
		backAction.setEnabled(false);
		forwardAction.setEnabled(false);
		commitAction.setEnabled(false);
        breakAfterFirst = (counter != 0) != old$breakAfterFirst;

    }
	
	public Object getLatestValue() {
		return history.getCurrent();
	}
	
	public void pushValue(Object value) {
		if ( equalValues(getLatestValue(), value)) {
			return;
		}
		// Goes through the same addToHistory path as the commit action.
		addToHistory(value);
	}
	
	
	// Updating History **************************************************

	private void addToHistory(Object value) {
		// Null values are ignored.
		if (null == value) {
			// Cannot add null
			return; 
		}
		history.add(value);
		// Both menus are rebuilt from scratch after every add, since any add may drop entries
		// ahead of the cursor or the oldest entry.
		fillMenu(backMenu, history.getBackEntries(), true);
		fillMenu(forwardMenu, history.getForwardEntries(), false);
		updateActions();
		firePropertyChange(decode(""), null, value);
	}
	
	private void updateActions() {
		Object current	 = getLatestValue();
		Object previous = history.getPrevious();
		Object next	     = history.getNext();
		
		String backLabel    = buildBackLabel();
		String forwardLabel = buildForwardLabel();
		// Each action gets the same label under two separate keys.
		backAction.putValue (decode(""), backLabel);
		backAction.putValue (decode(""), backLabel);
		forwardAction.putValue(decode(""), forwardLabel);
		forwardAction.putValue(decode(""), forwardLabel);
		
		backAction.setEnabled(previous != null);
		forwardAction.setEnabled(next != null);

		// current is the latest history entry, so this throws if there is none.
		commitAction.setEnabled(!current.equals(currentValue));
	}
	
	
	// Menu Mgr Helper ***************************************************

	private void fillMenu(
			JPopupMenu menu, 
			Iterator values, 
			boolean back)
	{
		menu.removeAll();
		// Starts at 1 because the first item is one step away; back entries come nearest first, so
		// item n moves back n steps.
		int index = 1;
		for (; values.hasNext(); index++) {
			JMenuItem item = new JMenuItem(toDisplayString(values.next()));
			item.putClientProperty(decode(""), Boolean.TRUE);
			// Passing a null marker reaches HistoryMenuListener's private constructor.
			item.addActionListener(new HistoryMenuListener(this, index, back, null));
			menu.add(item);
            if (breakAfterFirst) break;

		}	
	}
	

	// Misc **************************************************************
	
    private String localize(String key, String defaultValue) {
		// Looks up the key in the ResourceManager bundle, with defaultValue as the fallback.
		return ActionResources.getLocalizedString(
					ResourceManager.getBundle(), 
					key, defaultValue);
	}


	/**
	 * Does the same as addToHistory without adding; the menu listeners call it after moving the
	 * cursor. A null old value means the change event fires even when the latest value did not
	 * change.
	 */
	private void refreshState() {
		fillMenu(backMenu, history.getBackEntries(), true);
		fillMenu(forwardMenu, history.getForwardEntries(), false);
		updateActions();
		firePropertyChange(decode(""), null, getLatestValue());
	}


	// Package access for the action and menu listener classes ***********

	static History accessHistory(HistoryActions actions) {
		return actions.history;
	}

	static Object accessCurrentValue(HistoryActions actions) {
		return actions.currentValue;
	}

	static void accessAddToHistory(HistoryActions actions, Object value) {
		actions.addToHistory(value);
	}

	static void accessRefreshState(HistoryActions actions) {
		actions.refreshState();
	}


	// Decodes an obfuscated string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 37;
					break;
				case 1:
					key = 56;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 41;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
