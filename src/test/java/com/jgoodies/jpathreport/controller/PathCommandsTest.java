/*
 * Drives the main frame's path commands end to end through Swing. startFrame builds one frame and
 * one controller on the event thread, and every test in the class shares them. A test posts an
 * action with invokeLater, then polls until that action's dialog is showing. It clicks buttons and
 * waits for the report or the dialog's tree to settle. Two tests run their bodies through fromJar,
 * which packs the program and this class into a jar, loads this class again in its own class
 * loader and calls startFrame, the named method and closeFrame there by reflection. Polling loops
 * sleep between checks and flush the event queue with an empty invokeAndWait, so each read sees
 * finished work.
 */
package com.jgoodies.jpathreport.controller;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opentest4j.AssertionFailedError;

import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.app.lifecycle.AppConfig;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.app.lifecycle.AppEnvironment;
import com.jgoodies.app.main.AppActions;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.sidebar.PathViewer;
import com.jgoodies.jpathreport.ui.browser.FavoritesDialog;
import com.jgoodies.jpathreport.ui.browser.FavoritesPanel;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.usagestats.UsageNode;

/**
 * The path commands in the main frame: new path, edit path, search and
 * favourites, each driven through its action and the buttons of its dialog.
 */
class PathCommandsTest {

    /**
     * Static so that startFrame, the tests and the static helpers all use one frame and one
     * controller; the copy of this class loaded by fromJar has its own pair.
     */
    private static PathViewer frame;
    private static PathReportController controller;

    /**
     * JUnit fills this only on instances it creates, so fromJar copies it by reflection into the
     * jar-loaded instance, and both write to one folder.
     */
    @TempDir
    Path tmp;

    /** Builds the main frame and its controller as the program's start does. */
    @BeforeAll
    static void startFrame() throws Exception {
        // AppConfig takes fourteen strings, and all of them are set empty here.
        String[] none = new String[14];
        Arrays.fill(none, "");
        AppContext.setConfig(new AppConfig(none[0], none[1], none[2], none[3], none[4], none[5], none[6],
                none[7], none[8], none[9], none[10], none[11], none[12], none[13]));
        AppContext.setEnvironment(new AppEnvironment("", "", "", "", ""));
        ResourceManager.loadBundle("");
        ActionRegistry.loadBundle("");
        // invokeAndWait returns only after the frame is visible, so no test starts before the
        // frame shows; the controller is set on the frame and registered with AppContext before
        // the actions are installed and the frame is built.
        SwingUtilities.invokeAndWait(() -> {
            frame = new PathViewer();
            controller = new PathReportController();
            frame.setController(controller);
            AppContext.setFrame(frame);
            AppActions.installActions(controller);
            frame.buildFrame();
            frame.setVisible(true);
        });
    }

    @AfterAll
    static void closeFrame() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void newPathOfTwoEntriesOpensAndReports() throws Exception {
        // Runs newPathOfTwoEntries inside the copy of this class loaded from the jar, not
        // directly.
        fromJar("newPathOfTwoEntries");
    }

    void newPathOfTwoEntries() throws Exception {
        File a = classes("a", "alpha", "One", "Two");
        File b = classes("b", "beta", "Three");
        // Posted with invokeLater so that the test thread stays free to find and drive the dialog
        // the action opens.
        SwingUtilities.invokeLater(() -> new NewPathAction(controller).actionPerformed(null));
        JDialog dialog = showing(FavoritesDialog.class::isInstance);
        // The button is matched by the simple class name of its listener, not by its text.
        JButton addFolder = buttonWith(dialog, "ChooseFolderListener");
        // Each click opens a file chooser, which the next choose call approves.
        SwingUtilities.invokeLater(addFolder::doClick);
        choose(a);
        SwingUtilities.invokeLater(addFolder::doClick);
        choose(b);
        awaitDraft(dialog, 2);
        SwingUtilities.invokeAndWait(() -> dialog.getRootPane().getDefaultButton().doClick());
        // awaitReport sorts the package names, so the order of the two folders in the path does
        // not matter.
        awaitReport("alpha", "beta");
    }

    @Test
    void editingThePathChangesTheReport() throws Exception {
        fromJar("editingThePath");
    }

    /**
     * Opens folders c and d directly, removes d in the edit dialog and expects only c's package in
     * the report.
     */
    void editingThePath() throws Exception {
        File c = classes("c", "gamma", "Four");
        File d = classes("d", "delta", "Five");
        // The two folders are joined with the platform path separator into one path string.
        open(new RootNode(c + File.pathSeparator + d, null, null));
        awaitReport("delta", "gamma");
        SwingUtilities.invokeLater(() -> new EditPathAction(controller).actionPerformed(null));
        JDialog dialog = showing(FavoritesDialog.class::isInstance);
        SwingUtilities.invokeAndWait(() -> {
            // Selecting d and clicking remove run in one event-thread task, so no other event can
            // change the selection between the two steps.
            find(dialog, JList.class).get(0).setSelectedValue(d, false);
            buttonWith(dialog, "RemoveValuesListener").doClick();
        });
        // The dialog's tree follows its list in the background, so the test waits for the tree to
        // drop to one entry.
        awaitDraft(dialog, 1);
        SwingUtilities.invokeAndWait(() -> dialog.getRootPane().getDefaultButton().doClick());
        awaitReport("gamma");
    }

    @Test
    void searchSelectsTheNodeOfANamedFileAndIgnoresABlankName() throws Exception {
        open(new RootNode(null, null, classes("e", "red", "Apple") + File.pathSeparator + classes("f", "blue", "Sky")));
        awaitReport("blue", "red");

        // Class Sky lives in package blue, so the search selects the node of package blue.
        search("Sky");
        assertEquals("blue", ((com.jgoodies.jpathreport.report.stats.ReportNode) selected()).getName());

        UsageNode before = selected();
        search("  ");
        // The empty task lets any message the blank search posted come up before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(find(JOptionPane.class::isInstance), "no message for a blank name");
        assertSame(before, selected());

        search("Nothing");
        JDialog message = showing(JOptionPane.class::isInstance);
        // Disposed so that later lookups for a showing JOptionPane do not find this message.
        SwingUtilities.invokeAndWait(message::dispose);
    }

    @Test
    void aFavouriteAddedAndOpenedSurvivesARestart() throws Exception {
        File g = classes("g", "green", "Leaf");
        CountDownLatch closed = new CountDownLatch(1);
        // onLoad returns only after the favourites panel closes, so the latch counting down marks
        // that the panel's OK has finished.
        SwingUtilities.invokeLater(() -> { controller.onLoad(); closed.countDown(); });
        JDialog panel = showing(FavoritesPanel.class::isInstance);
        SwingUtilities.invokeLater(buttonWith(panel, "AddFavoriteListener")::doClick);
        choose(g);
        SwingUtilities.invokeAndWait(() -> {
            JList list = find(panel, JList.class).get(0);
            // Selects the last entry, where the folder that was just added is expected.
            list.setSelectedIndex(list.getModel().getSize() - 1);
            buttonWith(panel, "ShowSelectedListener").doClick();
            panel.getRootPane().getDefaultButton().doClick();
        });
        assertTrue(closed.await(10, TimeUnit.SECONDS));   // the panel's OK stores the favourites

        // Favourites and recent paths are stored under the one hidden key, the recent paths last:
        // what a restart reads back are the paths opened lately, the shown favourite among them.
        PathFavoritesController restarted = new PathFavoritesController();
        // A new controller reads the same user preferences that the frame's controller wrote, as a
        // restart would.
        restarted.initialize(AppContext.getUserPreferences());
        RootNode favourite = null;
        // The favourite is matched by its list source, which equals g's folder path.
        for (Object path : restarted.getAllFavoritePaths())
            if (g.getPath().equals(((RootNode) path).getListSource())) favourite = (RootNode) path;
        assertNotNull(favourite, "restored favourites: " + restarted.getAllFavoritePaths());

        RootNode restored = favourite;
        // Opening the restored favourite through its path action must rebuild the report of
        // package green.
        SwingUtilities.invokeAndWait(() -> PathActions.createAction(restored, null).actionPerformed(null));
        awaitReport("green");
    }

    // Helpers ****************************************************************

    /**
     * Runs a test of this class on its own main frame, with the program and this class loaded from a jar
     * as the program runs: there a resource by the empty name is not found, while a class folder finds itself.
     */
    private void fromJar(String test) throws Exception {
        // Written into the test's temp folder, so JUnit deletes it with the folder.
        Path jar = tmp.resolve("pathreport.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            // Copies every regular file under the class roots of the program and of this class;
            // entry names are relative to their root and use '/' as jar entries do.
            for (Class<?> c : List.of(PathViewer.class, PathCommandsTest.class)) {
                Path root = Path.of(c.getProtectionDomain().getCodeSource().getLocation().toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        out.putNextEntry(new JarEntry(root.relativize(f).toString().replace(File.separatorChar, '/')));
                        Files.copy(f, out);
                    }
                }
            }
        }
        // The jar plus the JUnit assertion classes that this class needs; with the platform loader
        // as parent, the program's classes come from the jar and not from the application class
        // path.
        URL[] urls = { jar.toUri().toURL(), location(Assertions.class), location(AssertionFailedError.class) };
        // Left open: the windows made from the jar stay listed, and later look and feel changes update them.
        URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        // Loaded afresh, this class is a distinct type with its own static frame and controller.
        Class<?> type = loader.loadClass(PathCommandsTest.class.getName());
        Object fromJar = accessible(type.getDeclaredConstructor()).newInstance();
        accessible(type.getDeclaredField("tmp")).set(fromJar, tmp);
        accessible(type.getDeclaredMethod("startFrame")).invoke(null);
        try {
            // The test's own failure is unwrapped from InvocationTargetException, so the report
            // shows the real cause.
            accessible(type.getDeclaredMethod(test)).invoke(fromJar);
        } catch (InvocationTargetException e) {
            throw new AssertionError(e.getCause());
        } finally {
            // In finally, so the jar-loaded frame is disposed even when the test fails.
            accessible(type.getDeclaredMethod("closeFrame")).invoke(null);
        }
    }

    /**
     * The folder or jar a class was loaded from.
     */
    private static URL location(Class<?> c) {
        return c.getProtectionDomain().getCodeSource().getLocation();
    }

    /**
     * setAccessible is needed because the members reached by reflection are private or
     * package-private.
     */
    private static <T extends AccessibleObject> T accessible(T member) {
        member.setAccessible(true);
        return member;
    }

    /** A class folder with one package of empty class files. */
    private File classes(String folder, String pkg, String... names) throws Exception {
        // For example, classes("a", "alpha", "One", "Two") writes tmp/a/alpha/One.class and
        // tmp/a/alpha/Two.class, 64 bytes each, and returns tmp/a, the root above the package.
        Path dir = Files.createDirectories(tmp.resolve(folder).resolve(pkg));
        for (String name : names)
            Files.write(dir.resolve(name + ".class"), new byte[64]);
        return dir.getParent().toFile();
    }

    private static void open(RootNode path) throws Exception {
        // Blocks until openPath has run on the event thread.
        SwingUtilities.invokeAndWait(() -> controller.openPath(path));
    }

    private static void search(String name) throws Exception {
        // Types the name into the first text field of the input dialog and clicks the first button
        // found; the empty task afterwards flushes the events the search posted.
        SwingUtilities.invokeLater(() -> new SearchPathAction(controller).actionPerformed(null));
        JDialog input = showing(JOptionPane.class::isInstance);
        SwingUtilities.invokeAndWait(() -> {
            find(input, JTextField.class).get(0).setText(name);
            find(input, JButton.class).get(0).doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static UsageNode selected() {
        return controller.getSettings().getSelectedNode();
    }

    /** Waits until the report of the opened path lists exactly the given packages. */
    private static void awaitReport(String... packages) throws Exception {
        // Polls up to 100 times, 100 ms apart, and flushes the queue in each round; a TreeSet
        // sorts and dedupes the children, so children red and blue compare equal to the list blue,
        // red.
        List<String> expected = Arrays.asList(packages);
        List<String> names = null;
        for (int i = 0; i < 100 && !expected.equals(names); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
            names = new ArrayList<>(new TreeSet<>(childNames()));
        }
        assertEquals(expected, names);
    }

    private static List<String> childNames() {
        List<String> names = new ArrayList<>();
        // Every child of the root is expected to be a ReportNode, and each child's name is
        // collected.
        UsageNode root = controller.getSettings().getRoot();
        for (int i = 0; i < root.getChildCount(); i++)
            names.add(((com.jgoodies.jpathreport.report.stats.ReportNode) root.getChildAt(i)).getName());
        return names;
    }

    /** Waits until the dialog's path tree, copied from its lists in the background, shows the entries. */
    private static void awaitDraft(JDialog dialog, int entries) throws Exception {
        // Up to 100 reads, 50 ms apart; a one-element array carries the count out of the
        // event-thread lambda.
        JTree tree = find(dialog, JTree.class).get(0);
        int[] count = new int[1];
        for (int i = 0; i < 100 && count[0] != entries; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> count[0] = tree.getModel().getChildCount(tree.getModel().getRoot()));
        }
        assertEquals(entries, count[0]);
    }

    /** Picks the file in the file chooser dialog that is showing, once its folder view has settled. */
    private static void choose(File file) throws Exception {
        // Sets the file, waits 200 ms, and approves only if the selection still holds; it tries up
        // to 50 rounds and fails if no round succeeds.
        JFileChooser chooser = find(showing(JFileChooser.class::isInstance), JFileChooser.class).get(0);
        boolean[] approved = new boolean[1];
        for (int i = 0; i < 50 && !approved[0]; i++) {
            SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(file));
            Thread.sleep(200);   // the chooser loads the folder in the background and may reset the selection
            SwingUtilities.invokeAndWait(() -> {
                // The assignment inside the if records whether the selection held this round.
                if (approved[0] = file.equals(chooser.getSelectedFile())) chooser.approveSelection();
            });
        }
        assertTrue(approved[0]);
    }

    private static JDialog showing(Predicate<Object> match) throws Exception {
        // Looks for the dialog on the event thread up to 100 times, 100 ms apart, about ten
        // seconds, and then fails.
        for (int i = 0; i < 100; i++) {
            JDialog[] found = new JDialog[1];
            SwingUtilities.invokeAndWait(() -> found[0] = find(match));
            if (found[0] != null) return found[0];
            Thread.sleep(100);
        }
        throw new AssertionError("dialog not shown");
    }

    /** The showing dialog that matches or holds a matching component. */
    private static JDialog find(Predicate<Object> match) {
        // Returns the first showing JDialog that matches itself or through any nested component,
        // found by a recursive walk over all its components.
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing()
                    && (match.test(w) || !find((JDialog) w, Component.class).stream().filter(match).findAny().isEmpty()))
                return (JDialog) w;
        return null;
    }

    private static JButton buttonWith(Container c, String listenerName) {
        // Returns the first button that has a listener of that simple class name, and fails when
        // no button has one.
        for (JButton button : find(c, JButton.class))
            for (ActionListener l : button.getActionListeners())
                if (l.getClass().getSimpleName().equals(listenerName)) return button;
        throw new AssertionError("no button for " + listenerName);
    }

    private static <T> List<T> find(Container c, Class<T> type) {
        // Depth first: a matching container is added and then searched as well.
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) found.addAll(find((Container) k, type));
        }
        return found;
    }
}
