/*
 * An EntryListener whose every callback returns at once. It lets counting or visiting run without
 * recording sources, entries or messages, and reset2 clears nothing because there is no state.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;

/**
 * This dummy implementation ignores all messages and does not store objects.
 */
final class NullEntryListener implements EntryListener {

    public void   addMessage(Message me) { }
    public void   startSource(String  n) { }
    public void   reset2()              { }
    public void   addEntry(PathNode organizer,
    		                 File         source,
    		                 String       name,
    		                 long		  size,
    		                 long         zippedSize)
    {
    	// do nothing
    }
    public void   addEntryWithTime(PathNode organizer,
                                   File         source,
                                   String       name,
                                   long         size,
                                   long         zippedSize,
                                   long         time)
    {
    	// do nothing
    }
    
}
