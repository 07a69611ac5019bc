/*
 * Opens the help browser on a local page and follows the page's link. It then uses the tool bar's
 * first two buttons to go back and forward, checking HelpManager's current URL and the buttons'
 * enabled states. Pages load in the background, so each step waits until the editor pane shows the
 * expected URL.
 */
package com.jgoodies.help;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.app.lifecycle.AppConfig;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.ResourceManager;

/** The help browser shows a page, follows a link and goes back and forward with its tool bar. */
class HelpNavigationTest {

    /**
     * Each test gets its own directory for the two generated HTML pages.
     */
    @TempDir
    Path dir;

    @Test
    void helpBrowserFollowsALinkThenGoesBackAndForward() throws Exception {
        String s = "";
        // The config and both bundles are set up before HelpManager opens its frame.
        AppContext.setConfig(new AppConfig(s, s, s, s, s, s, s, s, s, s, s, s, s, s));
        ResourceManager.loadBundle("");
        ActionRegistry.loadBundle("");
        HelpManager.setPendingName("");   // the start passes the environment's (hidden) help set name
        // The relative href resolves against a's file URL to b.html in the same directory.
        URL a = page("a.html", "<a href=\"b.html\">b</a>");
        URL b = page("b.html", "b");

        SwingUtilities.invokeAndWait(() -> HelpManager.showUrl(a));
        HelpFrame frame = null;
        // showUrl has run on the event thread, so the help frame is already showing when the
        // windows are scanned.
        for (Window w : Window.getWindows()) {
            if (w instanceof HelpFrame && w.isShowing()) frame = (HelpFrame) w;
        }
        assertNotNull(frame, "the help browser opens");
        JEditorPane pane = find(frame, JEditorPane.class).get(0);
        List<AbstractButton> bar = find(find(frame, JToolBar.class).get(0), AbstractButton.class);
        // Back and forward are taken as the first two buttons in the tool bar's component order.
        AbstractButton back = bar.get(0), forward = bar.get(1);
        awaitPage(pane, a);
        // On the first page there is nothing to go back to.
        assertFalse(back.isEnabled());

        // Firing an ACTIVATED hyperlink event acts like a user clicking the link.
        SwingUtilities.invokeAndWait(() -> pane.fireHyperlinkUpdate(
                new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, b)));
        // The current URL changes at once, while the pane loads the page later, hence the wait
        // that follows.
        assertEquals(b, HelpManager.getCurrentUrl());
        awaitPage(pane, b);
        assertTrue(back.isEnabled());
        // Following a link leaves nothing to go forward to.
        assertFalse(forward.isEnabled());

        SwingUtilities.invokeAndWait(back::doClick);
        assertEquals(a, HelpManager.getCurrentUrl());
        awaitPage(pane, a);
        assertTrue(forward.isEnabled());

        SwingUtilities.invokeAndWait(forward::doClick);
        assertEquals(b, HelpManager.getCurrentUrl());
        awaitPage(pane, b);
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /** The pages load in the background. */
    private static void awaitPage(JEditorPane pane, URL url) throws Exception {
        // Waits up to 100 rounds of 50 ms, about 5 seconds, before the final assertion reports the
        // page actually shown.
        for (int i = 0; i < 100 && !url.equals(pane.getPage()); i++) Thread.sleep(50);
        assertEquals(url, pane.getPage());
    }

    private URL page(String name, String body) throws Exception {
        // Writes the body wrapped in html and body tags and returns the file's URL.
        return Files.writeString(dir.resolve(name), "<html><body>" + body + "</body></html>").toUri().toURL();
    }

    /**
     * Collects every matching component depth first, with a parent listed before its own
     * descendants, so the indexes follow component order.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) found.addAll(find((Container) k, type));
        }
        return found;
    }
}
