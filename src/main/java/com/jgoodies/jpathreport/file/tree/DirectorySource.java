/*
 * Models a directory on disk as a tree source that validates, counts and visits its files
 * recursively. Validation checks that the directory exists and is readable, then adds errors for
 * names of two special kinds. Counting and visiting descend through subdirectories and build a
 * dotted prefix from their names, so a file in a/b is reported as "a.b.File". Visiting calls
 * startSource for each directory it enters. Files are sent with size and -1 as zipped size:
 * matching names through addEntryWithTime with their last-modified time, the others through
 * addEntry. The icon depends on whether the node is expanded, and the name on the kind of parent.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;

import javax.swing.Icon;

/**
 * Models a directory within a JPathReport tree.
 *
 * @see  FileSystemNode
 */
public final class DirectorySource extends FileSystemNode {


    // Instance Creation ****************************************************

    DirectorySource(File file,  PathNode parent) {
        super(file, parent);
    }


    // Validation ***********************************************************

    protected boolean validate() {
        super.validate();
        // Returns false at the first failing check, so readability is not tested for a directory
        // that does not exist.
        if (!checkExists()) {
            return false;
        }
        if (!checkReadable()) {
            return false;
        }

        String name = file.getName();
        // A name of the first kind adds an error and, while the stop flag is zero, returns before
        // the second test. Either way the directory still validates as true.
        if (isFirstTypeName(name)) {
            addError(encodeString(""));
            if (PathNode.stopped == 0) {
                return true;
            }
        }
        if (isSecondTypeName(name)) {
            addError(encodeString(""));
        }
        return true;
    }


    // Counting *************************************************************

    /**
     *  Returns the number of entries below this directory.
     */
    protected int getCount() {
        // The listener is reset before counting starts at the top directory with an empty prefix.
        getReport().reset2();
        return countFiles(file, "");
    }

    /**
     *  Counts the files below the given directory. Returns 0 if
     *  the given file is not a directory.
     */
    private int countFiles(File dir, String prefix) {
        // File.list returns null when dir is not a directory or cannot be read, which counts as 0.
        // With the stop flag at zero, a matching name counts once, a subdirectory adds its own
        // recursive count but not itself, and any other file counts once. Example: a matching
        // "A.x", a plain "b" and a subdirectory holding two plain files give 1 + 1 + 2 = 4.
        int stopped = PathNode.stopped;
        int count = 0;
        String[] names = dir.list();
        if (null == names) {
            return 0;
        }
        for (int i=0, max=names.length; i < max; i++) {
            String fileName = names[i];
            File file = new File(dir, fileName);
            if (matchesSuffix(fileName)) {
                count++;
                if (stopped == 0) {
                    continue;
                }
            }
            if (file.isDirectory()) { 
                count += countFiles(file, prefix + fileName + '.');
                if (stopped != 0) {
                    count++;
                }
            } else {
                count++;
            }
            if (stopped != 0) {
                break;
            }
        }
        return count;
    }


    // Rendering ************************************************************

    public Icon   getIcon(SourceIcons sourceIcons, boolean expanded) {
        // Expanded nodes show the directory icon; collapsed nodes show the folder icon.
        return expanded
            ? sourceIcons.getDirectoryIcon()
                : sourceIcons.getFolderIcon();
    }

    public String getName()    {
        // Below another file-system node only the last path component is shown; otherwise the name
        // comes from FileSystemNode.
        return this.parent instanceof FileSystemNode ?
            file.getName() : super.getName();
        }

        public String getLabel() { return encodeString(""); }


        // Visiting *************************************************************

        /**
         *  Visits the files below the given directory. The contents of a
         *  directory are forwarded in the order that File#list returns.
         */
        protected void load() {
            // Visiting starts at this directory with an empty prefix.
            visitFiles(file, "", getReport());
        }

        /**
         * Visits the files and directories below the given directory.
         */
        private void visitFiles(File file, String prefix, EntryListener listener) {
            int stopped = PathNode.stopped;
            String fileName;
            listener.startSource(file.toString());
            String[] fileNames = file.list();
            // A null list means the path is not a readable directory. startSource has already been
            // called, so a warning with the path appended is reported and nothing else is sent for
            // it.
            if (null == fileNames) {
                String errorMsg = encodeString("");
                listener.addMessage(Message.warning(this, errorMsg + file));
                return;
            }

            for (int i=0, max=fileNames.length; i < max; i++) {
                fileName = fileNames[i];
                File entryFile = new File(file, fileName);
                if (matchesSuffix(fileName)) {
                    // With prefix "a.b." and file "C.x", the reported name is "a.b.C.x".
                    String name = prefix + fileName;
                    long size = entryFile.length();
                    // Plain files have no compressed size, so -1 is passed as the zipped size.
                    listener.addEntryWithTime(this, file, name, size, -1, entryFile.lastModified());
                    if (stopped == 0) {
                        continue;
                    }
                }
                if (entryFile.isDirectory()) { 

                    // The subdirectory reports its own entries under the longer prefix. While the
                    // flag is zero the directory itself is not sent as an entry.
                    visitFiles(entryFile, prefix + fileName + '.', listener);
                    if (stopped == 0) {
                        continue;
                    }
                }
                long size = entryFile.length();
                // Non-matching plain files are reported without a time.
                listener.addEntry(this, file, prefix + fileName, size, -1);
                if (stopped != 0) {
                    break;
                }
            }
        }


        // Helper Code **********************************************************

        private static String encodeString(String msg) {
            // Each char is XORed with a constant chosen by its index modulo 5; applying the method
            // twice returns the input.
            char[] chars = msg.toCharArray();
            int len = chars.length;
            for (int i=0; i < len; i++) {
                char c = chars[i];
                switch (i%5) {
                    case 0:
                        c ^= 0x0040;
                        break;
                    case 1:
                        c ^= 0x0061;
                        break;
                    case 2:
                        c ^= 0x000c;
                        break;
                    case 3:
                        c ^= 0x0069;
                        break;
                    default:
                        c ^= 0x000a;
                        break;
                }
                chars[i] = c;
            }
            return new String(chars);
        }

}
