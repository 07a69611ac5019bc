/*
 * Reacts to hyperlink events from a help content panel's editor pane. While the pointer is over a
 * link the pane shows a hand cursor, and it gets the default cursor back once the pointer leaves.
 * A click passes the link's URL to the panel's navigator, which handles the page change.
 */
package com.jgoodies.help;

import java.awt.Cursor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 *  Observe HTML hyperlink clicks and flow updates to the navigator.
 *
 */
class HyperlinkHandler implements HyperlinkListener {
    
    private final HelpContentPanel editor;
    
    // Instance Creation *******************************************************
    
    private HyperlinkHandler(HelpContentPanel editor) {
        this.editor = editor;
    }

    /**
     * The tag parameter is unused; requiring a ListenerAccessTag only limits who can call this
     * constructor.
     */
    HyperlinkHandler(HelpContentPanel editor, ListenerAccessTag tag) {
        this(editor);
    }
    
    
    // Event Handling **********************************************************

    public void hyperlinkUpdate(HyperlinkEvent e) {
        HyperlinkEvent.EventType eventType = e.getEventType();
        if (eventType == HyperlinkEvent.EventType.ENTERED) {
            HelpContentPanel.getEditorPane(editor).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else if (eventType == HyperlinkEvent.EventType.EXITED) {
            HelpContentPanel.getEditorPane(editor).setCursor(Cursor.getDefaultCursor());
        } else if (eventType == HyperlinkEvent.EventType.ACTIVATED) {
            HelpContentPanel.getNavigator(editor).setUrl(e.getURL());
        }
    }

}
