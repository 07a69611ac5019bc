/*
 * Drives the modal folder chooser from a test thread. The dialog is opened with invokeLater and
 * its result is handed over through a one-slot queue. The test then polls until the dialog shows,
 * walks its tree of FileNodes down to a folder and selects it, and either clicks the default
 * button or sends a window-closing event. The test waits on the queue for the outcome and finally
 * disposes the dialog.
 */
package com.jgoodies.filechooser;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.swing.util.ResourceManager;

/** The folder chooser: a folder picked in its tree of FileNodes is returned; closing the window returns none. */
class FileChooserDialogTest {

    /**
     * JUnit supplies a fresh temporary directory for each test, so the picked folder exists and is
     * not shared between tests.
     */
    @TempDir
    Path tmp;

    @BeforeAll
    static void loadBundle() {
        ResourceManager.loadBundle("");   // the dialog's button labels are looked up there
    }

    @Test
    void appliesTheFolderPickedInTheTree() throws Exception {
        File folder = Files.createDirectories(tmp.resolve("picked")).toFile();
        // The chooser is opened before the test looks for it, because showDialog blocks until the
        // modal dialog closes.
        BlockingQueue<Object> result = open();
        FileChooserDialog dialog = showing();
        SwingUtilities.invokeAndWait(() -> {
            select(dialog, folder);
            assertTrue(dialog.getApplyAction().isEnabled());
            // The apply action is enabled once a folder is selected, and clicking the root pane's
            // default button ends the dialog with that folder.
            dialog.getRootPane().getDefaultButton().doClick();
        });
        assertEquals(folder, result.poll(10, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    void closingTheWindowPicksNothing() throws Exception {
        BlockingQueue<Object> result = open();
        FileChooserDialog dialog = showing();
        SwingUtilities.invokeAndWait(() -> {
            select(dialog, tmp.toFile());
            // Dispatching WINDOW_CLOSING directly acts as the window manager's close button would.
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        });
        // poll waits up to 10 seconds and returns null on timeout, which fails the comparison.
        assertEquals("none", result.poll(10, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    /**
     * Runs showDialog later on the event thread and puts its single outcome in a queue of capacity
     * 1. A null result is stored as "none" because a BlockingQueue rejects null elements.
     */
    private static BlockingQueue<Object> open() {
        BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
        SwingUtilities.invokeLater(() -> {
            File file = FileChooserDialog.showDialog(null, true);
            result.add(file == null ? "none" : file);
        });
        return result;
    }

    /**
     * Polls up to 100 times at 100 ms intervals, about 10 seconds, for a showing
     * FileChooserDialog. Windows are listed on the event thread, and the one-slot array carries
     * the result out of the lambda.
     */
    private static FileChooserDialog showing() throws Exception {
        for (int i = 0; i < 100; i++) {
            Window[] found = new Window[1];
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof FileChooserDialog && w.isShowing()) found[0] = w;
            });
            if (found[0] != null) return (FileChooserDialog) found[0];
            Thread.sleep(100);
        }
        throw new AssertionError("chooser not shown");
    }

    /** Expands the tree from the file system root down to the folder and selects it. */
    private static void select(FileChooserDialog dialog, File folder) {
        JTree tree = tree(dialog.getContentPane());
        TreePath path = new TreePath(tree.getModel().getRoot());
        LinkedList<File> chain = new LinkedList<>();
        // Walking getParentFile and adding each file to the front builds the chain root first, for
        // example /, /tmp, /tmp/picked.
        for (File f = folder.getAbsoluteFile(); f != null; f = f.getParentFile()) chain.addFirst(f);
        for (File f : chain) {
            FileNode parent = (FileNode) path.getLastPathComponent();
            FileNode next = null;
            // A child matches when its user object equals the file. If no child matches, the
            // assertion fails and names the missing file.
            for (int i = 0; i < parent.getChildCount(); i++)
                if (f.equals(((FileNode) parent.getChildAt(i)).getUserObject())) next = (FileNode) parent.getChildAt(i);
            assertNotNull(next, "in the tree: " + f);
            // Each level is expanded before the path is extended, so the final selection lies on
            // an expanded path.
            tree.expandPath(path);
            path = path.pathByAddingChild(next);
        }
        tree.setSelectionPath(path);
    }

    /**
     * Searches the container depth first and returns the first JTree found, or null if there is
     * none. A branch that contains a tree is searched a second time to return it.
     */
    private static JTree tree(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTree) return (JTree) k;
            if (k instanceof Container && tree((Container) k) != null) return tree((Container) k);
        }
        return null;
    }
}
