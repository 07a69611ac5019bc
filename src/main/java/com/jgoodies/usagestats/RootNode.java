package com.jgoodies.usagestats;

/**
 * A root node that accumulates the values of its tree.
 *
 */
public interface RootNode extends UsageNode {

    void accumulate(StatisticFormat format);
}
