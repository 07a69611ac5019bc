/*
 * Iterator over a TopList's ranked entries that hands out only each entry's value, in descending
 * key order. remove does nothing.
 */
package com.jgoodies.usagestats;

import java.util.Iterator;

class RankedIterator implements Iterator {

    private final TopList list;
    private final Iterator  delegate;


    RankedIterator(TopList list, Iterator delegate) {
        this.list = list;
        this.delegate = delegate;
    }


public boolean hasNext() {return delegate.hasNext();
}

public void remove() {
}

public Object next() {return RankedEntry.getValue((RankedEntry) delegate.next());
}

}
