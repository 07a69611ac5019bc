/*
 * Root of a path tree that holds three path-list strings and turns them into source nodes, one per
 * folder or archive, each validated right after all are created. The child list is built lazily by
 * getChildren and rebuilt by reload or rebuild; getFileCount counts only sources that passed
 * validation, and scan loads only those. Six ValueModels supply, per list, the two flags copied
 * into each source at creation, so later flag changes apply only after the next reload. The state
 * round-trips through toFileString and parse as ten newline-separated fields.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;

import javax.swing.Icon;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

/**
 * A path to report on: a title and three path lists, each with a flag
 * whether its entries are reported and a flag whether its messages are
 * reported. Its children are the sources of the path lists.
 *
 * @see FileSystemNode
 */
public final class RootNode extends PathNode implements EntryScanner {

    /**
     * Field values must not contain this char, since parse splits on it and requires exactly ten
     * fields.
     */
    private static final char SEPARATOR = '\n';

    /**
     * Pairs per list: begin/altBegin for titleSource, end/altEnd for pathList, unit/altUnit for
     * listSource; the plain one controls entry reporting, the alt one message reporting.
     */
    public final ValueModel altBegin = new ValueHolder(Boolean.TRUE);
    public final ValueModel begin    = new ValueHolder(Boolean.TRUE);
    public final ValueModel altEnd   = new ValueHolder(Boolean.TRUE);
    public final ValueModel end      = new ValueHolder(Boolean.TRUE);
    public final ValueModel altUnit  = new ValueHolder(Boolean.TRUE);
    public final ValueModel unit     = new ValueHolder(Boolean.TRUE);

    private String title;
    private String titleSource;
    private String pathList;
    private String listSource;

    private List sources;
    /**
     * Defaults to a NullEntryListener, so scan can run before setReport is called.
     */
    private EntryListener report = new NullEntryListener();


    // Instance Creation ****************************************************

    /**
     * Creates a path with the default path lists.
     */
    public RootNode() {
        // Boot class path (null if unsupported), no second list, and the JVM class path.
        this(defaultBootClassPath(), defaultPathList(), defaultListSource());
    }

    /**
     * @param titleSource  the first path list, folders and archives
     * @param pathList     the second path list, folders whose archives are sources
     * @param listSource   the third path list, folders and archives
     */
    public RootNode(String titleSource, String pathList, String listSource) {
        // No parent; getReport is overridden here, which ends the upward delegation of
        // PathNode.getReport.
        super(null);
        this.titleSource = titleSource;
        this.pathList = pathList;
        this.listSource = listSource;
    }


    // Default Path Lists ***************************************************

    public static String defaultBootClassPath() {
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        return runtime.isBootClassPathSupported() ? runtime.getBootClassPath() : null;
    }

    public static String defaultPathList() {
        return null;
    }

    public static String defaultListSource() {
        return ManagementFactory.getRuntimeMXBean().getClassPath();
    }


    // Accessing ************************************************************

    public String getTitle()       { return title; }
    public String getTitleSource() { return titleSource; }
    public String getPathList()    { return pathList; }
    public String getListSource()  { return listSource; }

    public void setTitle(String newTitle)             { title = newTitle; }
    public void setTitleSource(String newTitleSource) { titleSource = newTitleSource; }
    public void setPathList(String newPathList)       { pathList = newPathList; }
    public void setListSource(String newListSource)   { listSource = newListSource; }


    // Rendering ************************************************************

    public String getName() {
        // An explicit title wins; otherwise the non-null lists are joined, e.g. "a.jar", null,
        // "lib" gives "a.jar:lib" on Unix.
        if (null != title) {
            return title;
        }
        StringBuffer buffer = new StringBuffer();
        appendPaths(buffer, titleSource);
        appendPaths(buffer, pathList);
        appendPaths(buffer, listSource);
        return buffer.toString();
    }

    public String getLabel() {
        return getName();
    }

    public Icon getIcon(SourceIcons sourceIcons, boolean expanded) {
        return expanded ? sourceIcons.getDirectoryIcon() : sourceIcons.getFolderIcon();
    }

    public List getChildren() {
        if (null == sources) {
            reload();
        }
        return sources;
    }

    private static void appendPaths(StringBuffer buffer, String paths) {
        if (null == paths) {
            return;
        }
        // Separators go only between parts, so null lists leave no empty slot.
        if (buffer.length() > 0) {
            buffer.append(File.pathSeparatorChar);
        }
        buffer.append(paths);
    }


    // Building the Sources *************************************************

    /**
     * Recreates the sources from the path lists and validates them.
     */
    public void reload() {
        sources = new ArrayList();
        // Source order follows list order; only the second list expands folders into their
        // contained files.
        addSources(titleSource, false, begin, altBegin);
        addSources(pathList, true, end, altEnd);
        addSources(listSource, false, unit, altUnit);
        // Validation runs once every source has been added, clearing and refilling each source's
        // messages.
        for (Iterator i = sources.iterator(); i.hasNext();) {
            ((PathNode) i.next()).check();
        }
    }

    private void addSources(String paths, boolean folderContents, ValueModel flag, ValueModel altFlag) {
        if (null == paths) {
            return;
        }
        for (Iterator i = new PathIterator(paths); i.hasNext();) {
            File file = (File) i.next();
            if (folderContents) {
                // Each file yielded for the folder through a SuffixFilter becomes its own source.
                for (Iterator j = new FileEntryIterator(file, new SuffixFilter(this)); j.hasNext();) {
                    addSource(createSource((File) j.next()), flag, altFlag);
                }
            } else {
                addSource(createSource(file), flag, altFlag);
            }
        }
    }

    private void addSource(FileSystemNode source, ValueModel flag, ValueModel altFlag) {
        // Only Boolean.TRUE enables a flag; null or other values give false.
        source.setFlags(Boolean.TRUE.equals(flag.getValue()), Boolean.TRUE.equals(altFlag.getValue()));
        sources.add(source);
    }

    /**
     * Creates the source for the given file: folders and missing files are
     * directory sources, archives with a manifest are jar sources, other
     * archives zip sources, and all other files empty sources.
     */
    private FileSystemNode createSource(File file) {
        // Missing files also become directory sources instead of being opened as archives.
        if (file.isDirectory() || !file.exists()) {
            return new DirectorySource(file, this);
        }
        try {
            // A manifest picks JarSource, otherwise ZipSource; any IOException while opening
            // yields an EmptySource.
            JarFile jarFile = new JarFile(file);
            boolean hasManifest = null != jarFile.getManifest();
            jarFile.close();
            // The cast gives both branches of the conditional the common type FileSystemNode.
            return hasManifest ? (FileSystemNode) new JarSource(file, this) : new ZipSource(file, this);
        } catch (IOException e) {
            return new EmptySource(file, this);
        }
    }


    // Implementing EntryScanner ********************************************

    protected EntryListener getReport() {
        return report;
    }

    public void setReport(EntryListener report) {
        this.report = report;
    }

    public void rebuild() {
        reload();
    }

    public int getSourceCount() {
        // Calling getChildren builds the sources if they do not exist yet.
        return getChildren().size();
    }

    public int getFileCount() {
        int count = 0;
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            FileSystemNode source = (FileSystemNode) i.next();
            // Invalid sources contribute zero.
            if (source.isValid()) {
                count += source.getCount();
            }
        }
        return count;
    }

    public void scan() {
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            FileSystemNode source = (FileSystemNode) i.next();
            // Messages of every source are reported, invalid ones included, each before that
            // source's entries are loaded.
            for (Iterator j = source.getMessages().iterator(); j.hasNext();) {
                report.addMessage((Message) j.next());
            }
            if (source.isValid()) {
                source.load();
            }
        }
    }


    // Storing and Restoring ************************************************

    /**
     * Returns a string that {@link #parse(String)} turns into an equal path.
     */
    public String toFileString() {
        StringBuffer buffer = new StringBuffer();
        // Title, three lists, then six flags in the order altBegin, begin, altEnd, end, altUnit,
        // unit; nulls become empty fields. Example: null title, "a.jar", null, "lib" and all flags
        // true give "\na.jar\n\nlib\ntrue" followed by five more "\ntrue".
        buffer.append(text(title)).append(SEPARATOR)
              .append(text(titleSource)).append(SEPARATOR)
              .append(text(pathList)).append(SEPARATOR)
              .append(text(listSource));
        ValueModel[] flags = {altBegin, begin, altEnd, end, altUnit, unit};
        for (int i = 0; i < flags.length; i++) {
            buffer.append(SEPARATOR).append(flags[i].getValue());
        }
        return buffer.toString();
    }

    public static RootNode parse(String str) throws TreeException {
        // A limit of -1 keeps trailing empty fields, so input ending in a separator yields eleven
        // fields and is rejected.
        String[] fields = str.split(String.valueOf(SEPARATOR), -1);
        if (fields.length != 10) {
            throw new TreeException(str);
        }
        RootNode path = new RootNode(field(fields[1]), field(fields[2]), field(fields[3]));
        path.setTitle(field(fields[0]));
        ValueModel[] flags = {path.altBegin, path.begin, path.altEnd, path.end, path.altUnit, path.unit};
        for (int i = 0; i < flags.length; i++) {
            // Boolean.valueOf is true only for "true", ignoring case; any other text gives false.
            flags[i].setValue(Boolean.valueOf(fields[4 + i]));
        }
        return path;
    }

    private static String text(String value) {
        return null == value ? "" : value;
    }

    private static String field(String value) {
        // Empty fields become null, reversing text(), so an empty-string list comes back as null.
        return value.length() == 0 ? null : value;
    }

}
