/*
 * Receives the entries and messages an EntryScanner reports and aggregates them into a tree of
 * ReportNode summaries under a RootNode. analyze resets all state, registers itself with the
 * scanner, sizes the progress range, and then runs the scan, during which the scanner calls
 * addEntry, addEntryWithTime, addMessage and startSource. File entries are keyed by their path
 * minus its last six characters: the first entry for a path is kept, and later ones are recorded
 * as duplicate pairs. Each accepted file is placed under a chain of nodes built from the
 * dot-separated prefixes of its base name. Its size and time are added to every summary on that
 * chain, and buildSummary and buildDetailedSummary then render the totals as text.
 */
package com.jgoodies.jpathreport.report.stats;

import com.jgoodies.jpathreport.file.DirEntry;
import com.jgoodies.jpathreport.file.FileEntry;
import com.jgoodies.jpathreport.file.tree.EntryListener;
import com.jgoodies.jpathreport.file.tree.EntryScanner;
import com.jgoodies.jpathreport.file.tree.Message;
import com.jgoodies.jpathreport.file.tree.PathNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the individual entries scanned by jPathReport and provides the
 * resulting statistics in a RootNode aggregate.
 * 
 */
public final class PathStatsCollector
	extends com.jgoodies.model.task.BaseController
	implements EntryListener {

	private static final DirEntry rootKey = new DirEntry(decodeString(""), false);

	private long		entryCount, dirCount;
	private long		warningCount, errorCount;
	private long		totalSize, totalDirSize;
	private EntryScanner	source;
	private RootNode	rootNode;
	/**
	 * Created in analyze rather than reset, because its initial capacity is the scanner's file
	 * count after rebuild.
	 */
	private Map			entriesByPath; //Map(String -> FileEntry)
	private Set			distinctPaths; //Set(String)
	private Map			nodesByName;   //Map(String -> ReportNode)
	/**
	 * Sources that have already reported a duplicate, so each one produces at most one duplicate
	 * warning.
	 */
	private Set seenSources;
	/**
	 * Pairs of {kept entry, rejected entry} for every repeated path.
	 */
	private List duplicates;


	/**
	 * Info messages, and messages whose context lacks the alt flag, are dropped; the rest are
	 * queued in pending and counted as errors or warnings.
	 */
	public void addMessage(Message msg) {
		if (msg.isInfo())
			return;
		if (!msg.getContext().isAltFlagEnabled())
			return;

		pending.add(msg);
		if (msg.isError()) {
			++errorCount;
			if (ReportNode.MULTI_ROW == 0)
				return;
		}
		if (msg.isWarning())
			++warningCount;
	}

	/**
	 * A count of exactly 1 takes the singular word, and every other count, including 0, takes the
	 * plural.
	 */
	private void appendCount(StringBuffer buf, long count, String singular, String plural) {
		buf.append(formatCount(count));
		buf.append(' ');
		buf.append(count == 1L ? singular : plural);
	}

	protected static String formatCount(long count) {
		return numberFormat.format(count);
	}

	/**
	 * Builds missing ancestors recursively. For "a.b.c" it first creates "a" under the root, then
	 * "a.b" under "a", then "a.b.c" under "a.b". Each node is cached under its full prefix, so it
	 * is created only once.
	 */
	private ReportNode getOrCreateNode(String path) {
		ReportNode node = (ReportNode) nodesByName.get(path);
		if (node != null)
			return node;
		int pos = path.lastIndexOf('.');
		boolean hasParent = pos != - 1;
		ReportNode parent = hasParent
			? getOrCreateNode(path.substring(0, pos))
			: rootNode;
		String name = !hasParent && path.length() <= 0 ? decodeString("") : path;
		DirEntry entry = new DirEntry(name, true);
		node = new ReportNode(entry, parent);
		parent.addChild(node);
		nodesByName.put(path, node);
		return node;
	}

	public List getDuplicates() {
		return duplicates;
	}

	/**
	 * Clears every counter and rebuilds the node tree and lookup sets; entriesByPath is replaced
	 * separately in analyze.
	 */
	protected void reset() {
		super.reset();
		entryCount = 0L;
		dirCount = 0L;
		totalSize = 0L;
		totalDirSize = 0L;
		warningCount = 0L;
		errorCount = 0L;
		rootNode = new RootNode(rootKey);
		nodesByName = new HashMap(400);
		distinctPaths = new HashSet(400);
		seenSources = new HashSet();
		duplicates = new ArrayList();
	}

	/**
	 * Directory callback: it refreshes the progress text on every call and counts only entries
	 * whose source has its flag enabled.
	 */
	public void addEntry(PathNode source, File file, String path, long size, long zippedSize) {
		awaitResume();
		if (finished)
			return;
		flushProgress(false);
		reset2();
		if (source.isFlagEnabled()) {
			++dirCount;
			totalDirSize += size;
		}
	}

	/**
	 * File callback. The progress text is refreshed only when the progress count is a multiple of
	 * ten, which keeps text rebuilding off most calls.
	 */
	public void addEntryWithTime(PathNode source, File file, String path, long size, long zippedSize, long time) {
		awaitResume();
		if (finished)
			return;
		if (((progress.getCount()) % 10) == 0)
			flushProgress(false);
		reset2();

		// The path must be at least six characters long; shorter paths make substring throw.
		path = stripSuffix(path);
		FileEntry newEntry = new FileEntry(file, path, size, zippedSize, time);
		// put returns the previous mapping; if there is one, the next branch puts it back so the
		// first entry for a path always wins.
		FileEntry oldEntry = (FileEntry) entriesByPath.put(path, newEntry);
		if (null == oldEntry) {
			// Entries from unflagged sources still occupy entriesByPath, and so still trigger
			// duplicate detection, but never reach the tree.
			if (source.isFlagEnabled())
				addFileNode(newEntry);
		} else {
			entriesByPath.put(path, oldEntry);
			duplicates.add(new Object[] { oldEntry, newEntry });
			if (!seenSources.contains(source)) {
				addMessage(Message.warning(source, decodeString("")));
				seenSources.add(source);
			}
		}
	}

	/**
	 * Ancestor summaries are updated before the entry becomes a child of its node.
	 */
	private void addFileNode(FileEntry entry) {
		++entryCount;
		totalSize += entry.getSize();
		String path = entry.getBaseName();
		distinctPaths.add(path);
		ReportNode node = getOrCreateNode(path);
		updateAncestors(node, entry);
		node.getNode().addChild(entry);
	}

	/**
	 * The progress range has two phases. Rebuild uses sourceCount*100/15. The scan then gets 1 +
	 * n*15/85 + n and starts at 1 + n*15/85. For n=850 this gives a total of 1001 with the count
	 * starting at 151, so the 850 entries fill the remainder.
	 */
	public RootNode analyze(EntryScanner root) {
		int multiRow = ReportNode.MULTI_ROW;
		source = root;
		reset();
		root.setReport(this);

		progress.reset();
		progress.addMessage(decodeString(""), true);
		progress.setMessage("", true);
		{
			root.rebuild();
			progress.setProgress(0, root.getSourceCount() * 100 / 15);
		}
		int entryCount = root.getFileCount();
		entriesByPath = new HashMap(entryCount);
		progress.setProgress(0, 1 + entryCount * 15 / 85 + entryCount);
		progress.setCount(1 + entryCount * 15 / 85, true);

		root.scan();
		progress.flush();
		// A scan that ends with finished set yields null instead of a partial tree.
		if (finished)
			return null;
		// Statistics are refreshed only after all entries have been added.
		rootNode.refreshStatistics();
		RootNode result = rootNode;
		if (com.jgoodies.core.beans.PrintState.c_2 != 0)
			ReportNode.MULTI_ROW = multiRow + 1;
		return result;
	}

	/**
	 * The path, file and directory counts are always shown; the error and warning counts are
	 * appended only when they are nonzero.
	 */
	private void flushProgress(boolean markStop) {
		StringBuffer buf = new StringBuffer(80);
		appendCount(buf, distinctPaths.size(), decodeString(""), decodeString(""));
		buf.append(decodeString(""));
		appendCount(buf, entryCount, decodeString(""), decodeString(""));
		buf.append(decodeString(""));
		appendCount(buf, dirCount, decodeString(""), decodeString(""));
		if (errorCount > 0L) {
			buf.append(decodeString(""));
			appendCount(buf, errorCount, decodeString(""), decodeString(""));
		}
		if (warningCount > 0L) {
			buf.append(decodeString(""));
			appendCount(buf, warningCount, decodeString(""), decodeString(""));
		}
		progress.setMessage(buf.toString(), markStop);
	}

	public void startSource(String path) {
		progress.addMessage(path, true);
	}

	/**
	 * Removes exactly six trailing characters, so "abcdefgh" becomes "ab".
	 */
	private String stripSuffix(String path) {
		return path.substring(0, path.length() - 6);
	}

	/**
	 * Walks from the node up its parent chain until getParent returns null, adding the entry to
	 * each summary on the way.
	 */
	private void updateAncestors(ReportNode node, FileEntry entry) {
		while (true) {
			((ReportSummary) node.getStatistics()).addEntry(entry, entry.getSize(), entry.getTime());
			node = (ReportNode) node.getParent();
			if (node == null)
				break;
		}
	}

	/** Appends the context name and text of every message of the given kind.
	 */
	private void appendRecords(StringBuffer buf, Iterator iter, int kind) {
		Message msg;
		while (iter.hasNext()) {
			msg = (Message) iter.next();
			if (msg.getKind() == kind || ReportNode.MULTI_ROW != 0) {
				buf.append(decodeString(""));
				buf.append(msg.getContext().getName());
				buf.append(decodeString(""));
				buf.append(msg.getText());
				if (ReportNode.MULTI_ROW != 0)
					return;
			}
		}
	}

	private String header() {
		return decodeString("");
	}
	
	private String footer() {
		return decodeString("");
	}
	
	/**
	 * When messages are pending, it writes the message, warning and error totals, then lists error
	 * records (kind 2) and warning records (kind 1), each only when its count is nonzero.
	 */
	public String buildSummary() {
		StringBuffer buf = new StringBuffer(1000);
		buf.append(header());
		buf.append(decodeString(""));
		if (pending.isEmpty()) {
			buf.append(decodeString(""));
			if (ReportNode.MULTI_ROW == 0) {
				buf.append(footer());
				return buf.toString();
			}
		}
		appendCount(buf, pending.size(), decodeString(""), decodeString(""));
		buf.append(decodeString(""));
		appendCount(buf, warningCount, decodeString(""), decodeString(""));
		buf.append(decodeString(""));
		appendCount(buf, errorCount, decodeString(""), decodeString(""));
		if (errorCount > 0L) {
			buf.append(decodeString(""));
			appendRecords(buf, pending.iterator(), 2);
		}
		if (warningCount > 0L) {
			buf.append(decodeString(""));
			appendRecords(buf, pending.iterator(), 1);
		}
		buf.append(footer());
		return buf.toString();
	}

	/**
	 * Relies on analyze having run first, since source is set there; it reports the source count,
	 * the file count with its total size, and the directory count with its total size.
	 */
	public String buildDetailedSummary() {
        com.jgoodies.usagestats.StatisticFormat sizeFmt = SizeMeasure.SIZE;

        StringBuffer buf = new StringBuffer(1000);
        buf.append(header());
        buf.append(decodeString(""));
        buf.append(decodeString(""));
        appendCount(buf, source.getSourceCount(), decodeString(""), decodeString(""));
        buf.append(decodeString(""));
        appendCount(buf, entryCount, decodeString(""), decodeString(""));
        buf.append(decodeString(""));
        buf.append(sizeFmt.formatWithUnit(totalSize));
        buf.append('.');
        buf.append(decodeString(""));
        appendCount(buf, dirCount, decodeString(""), decodeString(""));
        buf.append(decodeString(""));
        buf.append(sizeFmt.formatWithUnit(totalDirSize));
        buf.append('.');
        buf.append(footer());
        String result = buf.toString();
        if (ReportNode.MULTI_ROW != 0)
        	++com.jgoodies.core.beans.PrintState.c_2;
        return result;
    }

  	
  	// XORs each character with a repeating five-value key.
  	private static String decodeString(String xmlEncoded) {
  		char[] chars = xmlEncoded.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++)
			chars[i] ^= new int[] {48, 120, 32, 4, 17}[i%5];
		return new String(chars);
	}

}
