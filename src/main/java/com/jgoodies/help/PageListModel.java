/*
 * A history of page URLs, started with the given URL as its current value.
 */
package com.jgoodies.help;

import java.net.URL;

import com.jgoodies.history.HistoryActions;

/**
 * An HistoryActions specialized on storing URLs.
 */
final class PageListModel extends HistoryActions {

    PageListModel(URL url) {
        super(10);
        setCurrentValue(url);
    }


    protected String toDisplayString(Object value) {
        URL    url = (URL) value;
        String s   = url.getFile();
        // A file part of /help/intro.html yields intro.html. With no slash, lastIndexOf gives -1
        // and the whole string is kept.
        s = s.substring(s.lastIndexOf('/') + 1);

        return s;
    }

}
