package com.jgoodies.jpathreport.file.tree;

import java.io.File;

/**
 * Receives the sources, entries and messages reported while visiting nodes.
 */
public interface EntryListener {

    public void startSource(String name);
    public void addMessage(Message message);
    public void addEntry(PathNode organizer, File source, String name, long size, long zippedSize);
    public void addEntryWithTime(PathNode organizer, File source, String name, long size, long zippedSize, long time);
    public void reset2();
}
