/*
 * Reads a zip-format archive and reports its entries to the node's EntryListener; subclasses add
 * validation and rendering. getCount opens the archive only to get its entry count, and calls
 * reset2 before returning it. load calls startSource, then walks the entries in archive order and
 * replaces a missing or default entry time with the archive file's modification time. File entries
 * whose names match the suffix go to addEntryWithTime with '/' turned into '.'. Directory entries
 * and non-matching files go to addEntry with their raw name. Open or read failures become error
 * Messages on the listener, so no exception escapes.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Implements common functionality of archive sources.
 *
 * @see  JarSource
 * @see  ZipSource
 */

abstract class ArchiveSource extends FileSystemNode {

    // Entry time that is replaced by the archive's modification time
    private static final long defaultTime =
        new GregorianCalendar(1979, Calendar.NOVEMBER, 30).getTimeInMillis();

    // Instance Creation ****************************************************

    ArchiveSource(File file, PathNode parent) {
        super(file, parent);
    }

    // Counting *************************************************************

    /**
     *  Returns the number of entries in the zip file.
     */
    protected int getCount() {
        // Try-with-resources closes the archive on every path. reset2 runs only once the archive
        // has opened. ZipException is a subclass of IOException, so both catches give 0, and an
        // unreadable archive counts as empty.
        try (ZipFile zipFile = new ZipFile(file)) {
            getReport().reset2();
            return zipFile.size();
        } catch (ZipException e) {
            return 0;
        } catch (IOException e) {
            return 0;
        }
    }


    // Visiting *************************************************************

    /**
     *  Visits the entries of the archive in the order of the zip file.
     */
    protected void load() {
        // The shared stop flag is read once here, so a change made during the loop is not seen.
        // While it is zero, each matching file is reported once and the loop moves on; a nonzero
        // value ends the loop after the first entry that reaches addEntry.
        int stopped = PathNode.stopped;
        // A missing archive returns before startSource, so the listener receives nothing for it.
        if (!file.exists()) {
            return;
        }
        EntryListener listener = getReport();
        try {
            listener.startSource(file.toString());
            long millisNextMin = file.lastModified();
            ZipFile zipFile = new ZipFile(file);
            Enumeration enum2 = zipFile.entries();
            while (enum2.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enum2.nextElement();
                String fileName = entry.getName();
                // ZipEntry.getTime returns -1 when the archive records no time for the entry.
                long time = entry.getTime();
                if (time == -1L || time == defaultTime) {
                    // Entries without a usable time get the archive's modification time
                    time = millisNextMin;
                }
                if (!entry.isDirectory()) {
                    if (matchesSuffix(fileName)) {
                        // An entry path such as "a/b/C.x" is reported as "a.b.C.x", the same
                        // dotted form DirectorySource builds from nested directories.
                        String name = fileName.replace('/', '.');
                        // Both sizes can be -1 when the archive does not record them, and they are
                        // passed on unchanged.
                        long size = entry.getSize();
                        long zippedSize = entry.getCompressedSize();
                        listener.addEntryWithTime(this, file, name, size, zippedSize, time);
                        if (stopped == 0) {
                            continue;
                        }
                    }
                }
                long size = entry.getSize();
                long zippedSize = entry.getCompressedSize();
                // The name keeps its '/' separators and no time is passed.
                listener.addEntry(this, file, fileName, size, zippedSize);
                if (stopped != 0) {
                    break;
                }
            }
            zipFile.close();
        } catch (ZipException e) {
            // The message text is a fixed prefix followed by the exception's localized message; it
            // is reported as an error with this node as its context.
            String errorMsg = encodeString("") + e.getLocalizedMessage();
            Message error = Message.error(this, errorMsg);
            listener.addMessage(error);
        } catch (IOException e) {
            String errorMsg = encodeString("") + e.getLocalizedMessage();
            Message error = Message.error(this, errorMsg);
            listener.addMessage(error);
        }
    }


    // Helper Code **********************************************************

    private static String encodeString(String msg) {
        // Each char is XORed with one of five constants chosen by its index modulo 5. XOR is its
        // own inverse, so running the result through the method again restores the input.
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0:
                    c ^= 0x0039;
                    break;
                case 1:
                    c ^= 0x003b;
                    break;
                case 2:
                    c ^= 0x001b;
                    break;
                case 3:
                    c ^= 0x0035;
                    break;
                default:
                    c ^= 0x0005;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }

}
