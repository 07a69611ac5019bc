/*
 * Copies the page list's latest value into the navigator's url property each time the page list
 * fires the change HelpNavigator registered it for.
 */
package com.jgoodies.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

/**
 * Listens to the page list's changes and sets the navigator's URL.
 */
final class UrlChangeListener implements PropertyChangeListener {

    private final HelpNavigator owner;


    private UrlChangeListener(HelpNavigator owner) {
        this.owner = owner;
    }


    public void propertyChange(PropertyChangeEvent e) {
        // setUrl pushes this value back into the page list and updates the tree selection before
        // it fires its own change.
        owner.setUrl((URL) HelpNavigator.pageListOf(owner).getLatestValue());
    }


    UrlChangeListener(HelpNavigator owner, NavigatorPopupAdapter unused) {
        this(owner);
    }

}
