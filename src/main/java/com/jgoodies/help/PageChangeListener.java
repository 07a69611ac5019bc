/*
 * Loads the URL carried by a property change event into a help content panel's editor pane and
 * then applies HtmlStyles to that pane. A failed load is logged as a warning together with the
 * URL, but only when that URL is not null.
 */
package com.jgoodies.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import com.jgoodies.f.ui.HtmlStyles;

/**
 *  Updates the URL of the editor pane to the model's URL.
 *
 */
class PageChangeListener implements PropertyChangeListener {
    
    private final HelpContentPanel editor;
    
    // Instance Creation *******************************************************
    
    private PageChangeListener(HelpContentPanel editor) {
        this.editor = editor;
    }

    PageChangeListener(HelpContentPanel editor, ListenerAccessTag tag) {
        this(editor);
    }
    
    
    // Event Handling **********************************************************

    public void propertyChange(PropertyChangeEvent e) {
        URL url = (URL) e.getNewValue();
        try {
            HelpContentPanel.getEditorPane(editor).setPage(url);
            // Styles are applied only when setPage returns without an IOException; on failure the
            // catch block skips this step.
            HtmlStyles.applyStyles(HelpContentPanel.getEditorPane(editor));
        } catch (IOException ex) {
            if (url != null) {
                Logger.getLogger(decode("")).
                    warning(decode("") + url);
            }
        }
    }

    /**
     * Each character is XORed with a key chosen by its index modulo five, so index 7 uses key 38
     * (7 % 5 = 2). Running the result through again restores the input.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            char c = chars[i];
            int k;
            switch (i % 5) {
                case 0 : k = 101; break;
                case 1 : k = 2; break;
                case 2 : k = 38; break;
                case 3 : k = 29; break;
                default : k = 60;
            }
            chars[i] = (char) (c ^ k);
        }
        return new String(chars);
    }

}
