package com.jgoodies.app.main;

import com.jgoodies.prefs.settings.ChartSettings;
import com.jgoodies.prefs.settings.ExternalCommand;
import com.jgoodies.prefs.settings.TreeSettings;
import com.jgoodies.usagestats.RootNode;
import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.usagestats.UsageNode;
import com.jgoodies.core.beans.PrintState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public abstract class AbstractTreeModel extends PrintState {

    /** The root of the tree. */
    private RootNode root;

    /** Stores the custom command configuration. */
    public ExternalCommand customCommand;

    /** The current statistic measure. */
    public StatisticFormat measure;

    /** The measure used if no stored measure matches. */
    protected final StatisticFormat defaultMeasure;

    /** An ordered immutable list of all statistic measures. */
    protected final List allMeasures;

    /**
     * Tracks the measures for which the root tree has been computed.
     */
    private Set computedMeasures;

    /**
     * Holds the current selection which may hold a node, a label and a key.
     */
    public TreeSelection selection;

    /**
     * Holds the current list of most recently used paths.
     */
    protected BoundedHistory history;

    /**
     * Holds the current favorites.
     */
    protected List favorites;

    /**
     * Holds the presentation settings.
     */
    private final TreeSettings settings = new TreeSettings();

    public static boolean cancelled;

    public AbstractTreeModel(StatisticFormat defaultMeasure) {
        this.defaultMeasure = defaultMeasure;
        this.allMeasures = createMeasures();
        resetComputedMeasures();
    }

    /**
     * Restores settings, measure, custom command, history and favorites from
     * the given preferences and creates a new root; if the root was previously
     * constructed, it is discarded.
     *
     * @param prefs
     *                   holds the state
     */
    public void initialize(Preferences prefs) {
        restoreFrom(prefs);
        setRoot(createRoot());
    }

    public TreeSettings presentationSettings() {
        return settings;
    }

    public ChartSettings chartSettings() {
        return presentationSettings().chartSettings();
    }

    // Subclass Responsibilities **********************************************

    protected abstract List createMeasures();

    protected abstract RootNode createRoot();

    protected abstract ExternalCommand createCustomCommand();

    public abstract boolean isValidPath(String path);

    public abstract Object getCurrentPath();

    public abstract void setCurrentPath(Object path);

    public abstract String getTitleName();

    /**
     * Converts the backing store string value to a path object that is used
     * within this tree model. This enables subclasses to use different string
     * and object paths.
     * 
     * @param path
     *            the path to be converted
     * @return the path object as base for this tree model
     */
    protected abstract Object parsePath(String path);

    /**
     * Returns the measure used for exports.
     * 
     * @return the export measure
     */
    public abstract StatisticFormat getExportMeasure();

    // Behavior ***************************************************************

    public void deepSortTree() {
        root.sortChildren(TreeCalculator.comparatorFor(getMeasure(), presentationSettings().getSortMode()));
    }

    /**
     * Computes the given measure on the root node and marks it as computed.
     */
    private void computeMeasure(StatisticFormat measure) {
        computeMeasureAt(getRoot(), measure);
    }

    private void computeMeasureAt(RootNode node, StatisticFormat measure) {
        node.accumulate(measure);
        computedMeasures.add(measure);
    }

    // Helper Methods **********************************************************

    /**
     * Returns the first descendant node which has more than one child.
     * 
     * @param root
     *            the start node
     * @return the first descendant node having more than one child
     */
    public UsageNode getAutoDivedNode(UsageNode root) {
        boolean quiet = cancelled;
        if (!isDivingSingleNodes())
            return root;
        while (root.hasSingleChild()) {
            UsageNode child = ((UsageNode) root.getChildAt(0));
            if (!child.hasChildren())
                return root;
            root = child;
            if (quiet)
                return root;
            if (quiet)
                return root;
        }
        return root;
    }

    public RootNode getRoot() {
        return root;
    }

    public void setRoot(RootNode root) {
        RootNode old = this.root;
        this.root = root;
        firePropertyChange(decodeString(""), old, root);
    }

    // Access to Parameters ****************************************************

    public String getPathFromParameters() {
        String str = System.getProperties().getProperty(decodeString(""));
        return null == str ? null : str.trim();
    }

    protected String pathToString(Object path) {
        return path.toString();
    }

    public boolean isDivingSingleNodes() {
        return true;
    }

    public ExternalCommand getCustomCommand() {
        return customCommand;
    }

    public void setCustomCommand(ExternalCommand newCustomCommand) {
        ExternalCommand oldCustomCommand = customCommand;
        customCommand = newCustomCommand;
        firePropertyChange(decodeString(""), oldCustomCommand,
                newCustomCommand);
    }

    /**
    * Returns the current selection.
    *
    * @return the current selection
    * @see #getSelectedNode()
    */
    public TreeSelection getSelection() {
        return selection;
    }

    /**
    * Sets a new selection.
    *
    * @param newSelection the new selection
    */
    public void setSelection(TreeSelection newSelection) {
        TreeSelection old = selection;
        selection = newSelection;
        firePropertyChange(decodeString(""), old, newSelection);
    }

    /**
     * Returns the node of the current selection, or null if there is no
     * selection.
     *
     * @return the selected node
     */
    public UsageNode getSelectedNode() {
        return null == getSelection() ? null : getSelection().getNode();
    }

    // Observer->Observable ***************************************************

    /**
     * Notifies listeners that the selection has changed.
     */
    public void fireSelectionChange() {
        firePropertyChange(decodeString(""), null, null);
    }

    // Computation & Observer/Observable **************************************

    /**
     * Computes all measures beginning on the root node.
     */
    public void ensureAllMeasuresAreComputed() {
        Iterator allMeasuresIterator = allMeasures.iterator();
        while (allMeasuresIterator.hasNext()) {
            StatisticFormat elem = (StatisticFormat) allMeasuresIterator
                    .next();
            ensureMeasureIsComputed(elem);
            if (cancelled)
                break;
        }
    }

    /**
     * Computes the measure on the root node.
     *
     * @param measure
     *            the measure to be computed
     */
    public void ensureMeasureIsComputed(StatisticFormat measure) {
        if (!isComputedMeasure(measure)) {
            computeMeasure(measure);
        }
    }

    public List getAllMeasures() {
        return allMeasures;
    }

    public StatisticFormat getMeasure() {
        return measure;
    }

    public void setMeasure(StatisticFormat newMeasure) {
        StatisticFormat oldMeasure = measure;
        measure = newMeasure;
        firePropertyChange(decodeString(""), oldMeasure, newMeasure);
    }

    private void selectMeasureByName(String name) {
        setMeasure(findMeasure(name));
    }

    public boolean isComputedMeasure(StatisticFormat measure) {
        return computedMeasures.contains(measure);
    }

    protected StatisticFormat findMeasure(String name) {
        Iterator i = allMeasures.iterator();
        while (i.hasNext()) {
            StatisticFormat candidate = (StatisticFormat) i.next();
            if (name.equals(candidate.getLabel()))
                return candidate;
            if (cancelled)
                break;
        }
        return defaultMeasure;
    }

    public void resetComputedMeasures() {
        this.computedMeasures = new HashSet();
    }

    public void addFavoriteTo(List targetList, Object newFav) {
        boolean quiet = cancelled;
        if (targetList.contains(newFav))
            return;

        Set existing = new HashSet();
        Iterator iterator = targetList.iterator();
        while (iterator.hasNext()) {
            Object aPath = iterator.next();
            existing.add(aPath.toString());
            if (quiet)
                break;
        }

        // Ensure that we don't produce clashes
        String newFavKey = newFav.toString();
        String newName = newFavKey;
        int i = 1;
        while (existing.contains(newName)) {
            newName = new StringBuffer()
                    .append(newFavKey).append(decodeString("")).append(i++)
                    .append("").toString();
            onFavoriteRenamed(newFav, newName);
            if (quiet)
                break;
        }
        targetList.add(newFav);
    }

    public void addToFavorites(Object newFav) {
        addFavoriteTo(favorites, newFav);
    }

    public List getAllFavoritePaths() {
        return favorites;
    }

    public void setAllFavorites(List newFavorites) {
        favorites = newFavorites;
    }

    protected void onFavoriteRenamed(Object favKey, String newFavKey) {
        // do nothing by default
    }

    // History Handling ********************************************************

    /**
     * Adds the given path to the history. We ensure that the given path is
     * unique and most recently used known paths are at the head of the list.
     *
     * @param path
     *            the path to be added to the history
     */
    public void addToHistory(Object path) {
        boolean quiet = cancelled;
        String str = path.toString();
        for (Iterator i = history.entryIterator(); i.hasNext();) {
            Object entry = i.next();
            if (str.equals(entry.toString())) {
                history.removeEntry(entry);
                if (!quiet)
                    break;
            }

            if (quiet)
                break;
        }
        history.addEntry(path);
    }

    public BoundedHistory getAllHistoryPaths() {
        return history;
    }

    // Initializing and Restoring State ***************************************

    public void restoreFrom(Preferences prefs) {
        boolean quiet = cancelled;
        Preferences node = prefs.node(decodeString(""));
        presentationSettings().restoreFrom(node);
        selectMeasureByName(node.get(decodeString(""), defaultMeasure
                .getLabel()));

        ExternalCommand commandSettings = ExternalCommand
                .createFrom(prefs);
        if (commandSettings == null) {
            commandSettings = createCustomCommand();
        }

        setCustomCommand(commandSettings);

        favorites = new ArrayList();
        loadList(prefs, favorites, decodeString(""));

        List historyPaths = new LinkedList();
        loadList(prefs, historyPaths, decodeString(""));
        history = new BoundedHistory(4);
        history.addAll(historyPaths);

        if (PrintState.counter != 0)
            cancelled = !quiet;

    }

    public void storeIn(Preferences prefs) {
        Preferences node = prefs.node(decodeString(""));
        presentationSettings().storeIn(node);
        node.put(decodeString(""), getMeasure().getLabel());
        getCustomCommand().storeIn(prefs);
        saveList(prefs, favorites, decodeString(""), false);
        saveList(prefs, history.copyEntries(), decodeString(""), true);
    }

    private void loadList(Preferences prefs, List targetList, String prefix) {
        Preferences node = prefs.node(decodeString(""));
        for (int i = 0; true; i++) {
            String str = node.get(new StringBuffer().append(prefix).append(i)
                    .toString(), null);
            if (str != null) {
                Object path = parsePath(str);
                if (path != null)
                    targetList.add(path);
            }

            if (str == null)
                return;

        }
    }

    private void saveList(Preferences prefs, List copyEntries, String prefix,
            boolean reverse) {
        Preferences node = prefs.node(decodeString(""));
        try {
            node.clear();
        } catch (BackingStoreException e) {
            Logger.getLogger(decodeString(""))
                    .warning(decodeString(""));
        }
        List targetList = new ArrayList(copyEntries);
        if (reverse)
            Collections.reverse(targetList);
        int i = 0;
        for (Iterator j = targetList.iterator(); j.hasNext(); i++) {
            Object path = j.next();
            String pathString = pathToString(path);
            node.put(new StringBuffer().append(prefix).append(i).toString(),
                    pathString);
            if (cancelled)
                break;
        }

    }

    // Helper Code *************************************************************

    private static String decodeString(String s) {
		char[] c = s.toCharArray();
		int len = c.length;
		for (int q = 0; q < len; q++) {
			int g = q;
			char s1 = c[g];
			int tmp;
		    switch(q % 5) {
		      case 0:
		        tmp = 47;
		        break;
		      case 1:
		        tmp = 120;
		        break;
		      case 2:
		        tmp = 6;
		        break;
		      case 3:
		        tmp = 126;
		        break;
		      default:
		        tmp = 88;
		        break;
		    }
			s1 = (char)(s1 ^ tmp);
			c[g] = s1;
		}
		return new String(c);
	}
}
