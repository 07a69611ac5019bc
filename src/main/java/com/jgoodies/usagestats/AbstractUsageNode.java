package com.jgoodies.usagestats;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.tree.TreeNode;

import com.jgoodies.app.main.TreeCalculator;
import com.jgoodies.prefs.settings.SortMode;
import com.jgoodies.chart.ChartItem;
import com.jgoodies.chart.SunburstNode;
import com.jgoodies.core.beans.PrintState;

/**
 * Abstract tree node that provides chart items, statistics values
 * and an icon.
 *
 */
public abstract class AbstractUsageNode implements UsageNode {

    protected final Object     userObject;
    protected final UsageNode  parent;
    protected final ArrayList  children;
    protected       long       value;

    protected       StatisticsSet statistics;


    // Abstract Methods *******************************************************

    protected abstract long   computeValue         (StatisticFormat format);
    protected abstract String getTitle             ();
    protected abstract List   createChildRows       (StatisticFormat format, boolean showOtherEntry);
    protected abstract boolean isExpanded            ();
    protected abstract void   setValue             (StatisticFormat format, long aValue);


    // Constructor ************************************************************

    public AbstractUsageNode(Object anObject, UsageNode aParent) {
        userObject = anObject;
        parent = aParent;
        children = new ArrayList();
    }


    // Adding and Sorting Children ********************************************

    /**
     * Adds a child object.
     */
    public void addChild(Object info) {
        children.add(info);
    }

    /**
     * Returns the children of the receiver as an <code>Enumeration</code>.
     */
    public Enumeration children() {
        return Collections.enumeration(children);
    }

    public int compareTo(Object anObject) {
        return this.getName().compareTo(((UsageNode) anObject).getName());
    }

    public void sortChildren(Comparator comparator) {
        Collections.sort(children, comparator);
        for (Iterator i = getChildList().iterator(); i.hasNext();) {
              final UsageNode node = (UsageNode) i.next();
              node.sortChildren(comparator);
              if (AbstractStatisticFormat.abortFlag != 0) {
                  break;
              }
        }
    }

    /**
     * Updates the total value of the receiver and each child node.
     * The receivers value is the sum of all direct child values plus
     * the value of the user object.
     */
    public void accumulate(StatisticFormat format) {
        long sum = 0;
        children.trimToSize();
        for (Iterator childrenIter = this.getChildList().iterator();
                childrenIter.hasNext();) {
            AbstractUsageNode child = (AbstractUsageNode) childrenIter.next();
            child.accumulate(format);
            sum += child.getValue(format);
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
        sum += this.getUserObjectValue(format);
        setValue(format, sum);
    }

    /**
     * Refreshes the statistics of all child nodes and then the statistics
     * of this node, if it has any.
     */
    public void refreshStatistics() {
        for (Iterator iter = this.getChildList().iterator(); iter.hasNext();) {
              AbstractUsageNode child = (AbstractUsageNode) iter.next();
              child.refreshStatistics();
              if (AbstractStatisticFormat.abortFlag != 0) {
                  break;
              }
        }
        if (null != getStatistics()) {
            this.getStatistics().update();
        }
    }

    public boolean getAllowsChildren() {
        return true;
    }

    /**
     * Returns the sorted child rows as a List of ChartItem(s).
     */
    public List getRowEntries(
            StatisticFormat format,
            SortMode sortMode,
            boolean   showOtherEntry) {
        final ArrayList rows = new ArrayList();
        for (final Iterator iter = getSortedChildren(format, sortMode, showOtherEntry).iterator();
             iter.hasNext();) {
            final AbstractUsageNode child = (AbstractUsageNode) iter.next();
            rows.add(new ChartItem(
                    child,
                    child.getValue(format),
                    child.getColor(),
                    child.getTitle()
           ));
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
        return rows;
    }


    /**
     * Returns nested row data as a List of SunburstNode(s), descending
     * the given number of levels.
     */
    public List getNestedRows(
            StatisticFormat format,
            SortMode  sortMode,
            boolean   showOtherEntry,
            int       levels) {
        if (levels == 0) {
            return Collections.EMPTY_LIST;
        }
        final List rows = new ArrayList();
        for (final Iterator iter = getSortedChildren(format, sortMode, showOtherEntry)
                .iterator(); iter.hasNext();) {
            final AbstractUsageNode child = (AbstractUsageNode) iter.next();
            SunburstNode node = new SunburstNode(
                    child,
                    child.getValue(format),
                    child.getColor(),
                    child.isLeaf()!=true?child.getName():child.getTitle()
            );
            node.setChildren(
                    child.getNestedRows(format, sortMode, showOtherEntry, levels-1)
            );
            rows.add(node);
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
        return rows;
    }

    /**
     * Returns the child <code>TreeNode</code> at index <code>childIndex</code>.
     */
    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) children.get(childIndex);
    }

    /**
     * Returns the number of children <code>TreeNode</code>s the receiver contains.
     */
    public int getChildCount() {
        return children.size();
    }

    /**
     * Returns the list of child nodes.
     */
    public List getChildList() {
        return children;
    }

    /**
     * Returns a list of children ordered according to the SortMode.
     */
    public List getSortedChildren(StatisticFormat format, SortMode sortMode, boolean showOtherEntry) {
        final List list = new ArrayList(this.getChildList());
        if (!isExpanded() && getChildCount() > 0) {
            return list;
        }
        list.addAll(createChildRows(format, showOtherEntry));
        Collections.sort(list, TreeCalculator.comparatorFor(format, sortMode));
        return list;
    }

    /**
     * Returns a list of children that can be seen/collected.
     */
    protected List getVisibleChildren(
            StatisticFormat format,
            SortMode  sortMode,
            boolean   showOtherEntry) {
        return getSortedChildren(format, sortMode, showOtherEntry);
    }


    // Supports Table-like Displaying *****************************************

    public List getColumnWidths(Collection formats) {
        final int abort = AbstractStatisticFormat.abortFlag;
        final List widths = new ArrayList();
        widths.add(new Integer(140));
        for (Iterator iter = formats.iterator(); iter.hasNext();) {
            final StatisticFormat format = (StatisticFormat) iter.next();
            widths.add(new Integer(format.getPrecision()));
            if (abort != 0) {
                PrintState.counter++;
                break;
            }
        }
        widths.add(new Integer(75));
        widths.add(new Integer(70));
        return widths;
    }


    public List collectChildValues(
            List formats,
            StatisticFormat primary,
            SortMode  sortMode,
            boolean   showOtherEntry) {
        final List collected = new ArrayList();
        for (final Iterator iter = getVisibleChildren(primary, sortMode, showOtherEntry).iterator();
             iter.hasNext();) {
            final AbstractUsageNode child = (AbstractUsageNode) iter.next();
            collected.add(child.getRowValues(primary, formats));
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
        return collected;
    }


    /**
     * Returns the titles of all display values - it is a row with the table's
     * headlines.
     */
    public List getColumnTitles(Collection formats) {
        List titles = new ArrayList();
        titles.add(decryptString(""));
        for (Iterator iter = formats.iterator(); iter.hasNext();) {
            StatisticFormat format = (StatisticFormat) iter.next();
            titles.add(format.getDisplayName());
            if (AbstractStatisticFormat.abortFlag != 0) {
                break;
            }
        }
        titles.add(decryptString(""));
        titles.add(decryptString(""));
        return titles;
    }


    /**
     * Returns a list of all values that can be computed on behalf
     * of the receiving node.
     */
    protected List getRowValues(StatisticFormat formatter, Collection formats) {
        int abort = AbstractStatisticFormat.abortFlag;
        final List displays = new ArrayList(7);
        displays.add(this);
        for (final Iterator iter = formats.iterator(); iter.hasNext();) {
            final StatisticFormat format = (StatisticFormat) iter.next();
            final long value = getValue(format);
            displays.add(format.format(value));
            if (abort != 0) {
                break;
            }
        }
        displays.add(formatParentShare(formatter));
        displays.add(formatRootShare(formatter));
        if (PrintState.counter != 0) {
            abort++;
            AbstractStatisticFormat.abortFlag = abort;
        }
        return displays;
    }


    public Icon getIcon(boolean collapsed) {
        return UIManager.getIcon(collapsed ? decryptString("") : decryptString(""));
    }

    public int getIndex(TreeNode node) {
        return getChildList().indexOf(node);
    }

    public long getUserObjectValue(StatisticFormat format) {
        return format.asValue(userObject);
    }

    protected Color getColor() {
        return null;
    }

    /**
     * Returns the node's name - a label with just the simple name without
     * taking the calling context into account.
     */
    public String getDescription() {
        return getName();
    }

    public TreeNode getParent() {
        return parent;
    }


    /**
     * Returns this node's sub-path in percent, relative to the parent's value.
     *
     * @return a <i>percent</i> value as a float in the range of <code>0.0f</code>
     *     to <code>1.0f</code>.
     */
    public float getParentShare(StatisticFormat format) {
        if (null == parent) {
            return 1;
        }
        final long parentValue = parent.getValue(format);
        return 0L == parentValue ? 1 : ((float) getValue(format)) / parentValue;
    }


    protected String formatParentShare(StatisticFormat format) {
        return TreeCalculator.formatPercent(getParentShare(format));
    }


    public TreeNode[] getPath() {
        return buildPath(this, 0);
    }


    /**
     * Builds the path from the root down to the given node; depth counts
     * the nodes below the current one.
     */
    protected TreeNode[] buildPath(TreeNode node, int depth) {
        TreeNode[] path;
        if (node == null) {
            if (depth == 0) {
                return null;
            }
            path = new TreeNode[depth];
            if (AbstractStatisticFormat.abortFlag == 0) {
                return path;
            }
        }
        depth++;
        path = this.buildPath(node.getParent(), depth);
        path[path.length - depth] = node;
        return path;
    }

    public RootNode getRoot() {
        return parent.getRoot();
    }


    public long getValue(StatisticFormat format) {
        return computeValue(format);
    }

    /**
     * Returns the statistics set of this node.
     */
    public StatisticsSet getStatistics() {
        return statistics;
    }

    /**
     * Returns a description of this UsageNode, it contains the title,
     * it's value, the value in percent relative to its parent and the value
     * in percent relative to the tree root.
     */
    public String describe(StatisticFormat format) {
        return
            null == format ? null :
                new StringBuffer()
                .append(decryptString(""))
                .append(getTitle())
                .append(decryptString(""))
                .append(format.formatWithUnit(getValue(format)))
                .append(decryptString(""))
                .append(formatParentShare(format))
                .append(decryptString(""))
                .append(formatRootShare(format))
                .append(decryptString(""))
                .toString();
    }


    /**
     * Returns this node's sub-path in percent, relative to the tree root node.
     *
     * @return a <i>percent</i> value as a float in the range of <code>0.0f</code>
     *     to <code>1.0f</code>.
     */
    public float getRootShare(StatisticFormat format) {
        final long rootValue = getRoot().getValue(format);
        return 0L == rootValue ? 1 : ((float) getValue(format)) / rootValue;
    }


    protected String formatRootShare(StatisticFormat format) {
        return TreeCalculator.formatPercent(getRootShare(format));
    }


    public boolean hasChildren() {
        return !isLeaf();
    }


    public boolean isLeaf() {
        return false;
    }


    public boolean hasSingleChild() {
        return getChildCount() == 1 && !isExpanded();
    }


    public void setStatistics(StatisticsSet aStatistics) {
        statistics = aStatistics;
    }


    public String toString() {
        return this.getTitle();
    }

    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0: chars[i] ^= 82;break;
                case 1: chars[i] ^= 112;break;
                case 2: chars[i] ^= 15;break;
                case 3: chars[i] ^= 98;break;
                default: chars[i] ^= 121;break;
            }
        }
        return new String(chars);
    }
}
