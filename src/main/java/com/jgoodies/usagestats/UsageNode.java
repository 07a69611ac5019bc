package com.jgoodies.usagestats;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import com.jgoodies.prefs.settings.SortMode;

/**
 * Public interface that declares methods that must be implemented by nodes
 * that provide icons, names and statistics values.
 *
 */
public interface UsageNode extends Comparable, TreeNode, Serializable {

    void sortChildren(Comparator comparator);

    List getRowEntries(
            StatisticFormat format,
            SortMode sortMode,
            boolean   showOthersRow);


    List getNestedRows(
            StatisticFormat format,
            SortMode  sortMode,
            boolean   showOthersRow,
            int       levels);


    /**
     * Returns the widths to be used in relation to the format and count of
     * displayed values.
     */
    List getColumnWidths(Collection formats);


    List collectChildValues(
            List formats,
            StatisticFormat primary,
            SortMode  sortMode,
            boolean   showOtherEntry);


    /**
     * Returns the titles of all display values - i.e. a row with the table's
     * headlines.
     */
    List getColumnTitles(Collection formats);


    /**
     * Returns the icon represented by this UsageNode.
     */
    Icon getIcon(boolean collapsed);

    /**
     * Returns the node's name - a label with just the simple name without
     * taking the calling context into account.
     */
    String getName();

    /**
     * Returns the node's description.
     */
    String getDescription();


    /**
     * Returns a description of this UsageNode, it contains the title,
     * its value, the value in percent relative to its parent and the value
     * in percent relative to the tree root.
     */
    String describe(StatisticFormat format);


    /**
     * Returns this node's sub-path in percent, relative to the parent's value.
     *
     * @return a <i>percent</i> value as a float in the range of <code>0.0f</code>
     *     to <code>1.0f</code>.
     */
    float getParentShare(StatisticFormat format);


    /**
     * Returns this node's sub-path in percent, relative to the tree root value.
     *
     * @return a <i>percent</i> value as a float in the range of <code>0.0f</code>
     *     to <code>1.0f</code>.
     */
    float getRootShare(StatisticFormat format);

    /**
     * Returns this node's value.
     */
    long getValue(StatisticFormat format);

    /**
     * Returns the statistics set of this node.
     */
    StatisticsSet getStatistics();


    /**
     * Returns the path from the root down to this node.
     */
    TreeNode[] getPath();

    /**
     * Returns the UsageNode's root.
     */
    RootNode getRoot();


    boolean hasChildren();


    boolean hasSingleChild();
}
