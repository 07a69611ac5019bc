/*
 * Builds the main frame once, then drives it through the controller. Each test writes a folder,
 * jar or zip of class files, opens it by name, waits for the report, and reads the size and count
 * measures off the UsageNode tree, whose package nodes have dotted names. The tests also cover an
 * error for a missing path, computing a measure only when it is switched to, the tree's text modes
 * and an external command run on the selected node. All tests share one frame, one controller and
 * one temporary directory, so each uses paths of its own.
 */
package com.jgoodies.jpathreport.controller;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.app.lifecycle.AppConfig;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.app.main.AppActions;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.file.tree.PathNode;
import com.jgoodies.jpathreport.report.stats.CountMeasure;
import com.jgoodies.jpathreport.report.stats.PathStatsCollector;
import com.jgoodies.jpathreport.report.stats.SizeMeasure;
import com.jgoodies.jpathreport.sidebar.PathViewer;
import com.jgoodies.prefs.settings.ExternalCommand;
import com.jgoodies.prefs.settings.NodeTextMode;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.ui.actions.NodeTree;
import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.usagestats.UsageNode;

/**
 * Opening a folder, a jar, a zip or a missing path in the main frame, the measure shown, the tree texts
 * of the result and the external command on a selected node.
 */
class OpenPathTest {

    /**
     * The two measures each report node carries, the byte size and the number of class files.
     */
    static final StatisticFormat SIZE = SizeMeasure.SIZE, COUNT = CountMeasure.COUNT;

    /**
     * The directory is static so the static frame and every test can share it. Each test writes
     * under a subfolder of its own.
     */
    @TempDir static Path dir;
    static PathViewer frame;
    static PathReportController controller;

    /**
     * On the event thread, the controller is attached to the frame and the frame is registered as
     * the application's frame. The actions are installed before buildFrame builds the menus from
     * them.
     */
    @BeforeAll
    static void buildMainFrame() throws Exception {
        ResourceManager.loadBundle("");   // as AppLauncher.initialize and JPathReport do
        ActionRegistry.loadBundle("");
        String s = "";
        AppContext.setConfig(new AppConfig(s, s, s, s, s, s, s, s, s, s, s, s, s, s));
        SwingUtilities.invokeAndWait(() -> {
            frame = new PathViewer();
            controller = new PathReportController();
            frame.setController(controller);
            AppContext.setFrame(frame);
            AppActions.installActions(controller);
            frame.buildFrame();
        });
    }

    @AfterAll
    static void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Creates any missing parent folders and writes size zero bytes, so the file's length equals
     * size.
     */
    static void write(Path file, int size) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[size]);
    }

    /**
     * Adds one entry of size zero bytes. The caller's try block closes the stream, which finishes
     * the archive.
     */
    static void put(ZipOutputStream out, String name, int size) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(new byte[size]);
    }

    /** Opens the path by name as the user does and waits until the frame shows the report and its menu bar again. */
    static UsageNode show(Path path) throws Exception {
        // The name is also what the report's root records as its list source, as checked below.
        String name = path.toString();
        SwingUtilities.invokeAndWait(() -> controller.openPathByName(name));
        long end = System.currentTimeMillis() + 20000;
        // The menu bar is absent while the path is opening. Polling at 50 ms for up to 20 seconds
        // waits until it returns.
        while (frame.getJMenuBar() == null) {
            assertTrue(System.currentTimeMillis() < end, "opening did not finish");
            Thread.sleep(50);
        }
        AbstractTreeModel model = controller.getSettings();
        assertEquals(name, ((RootNode) model.getCurrentPath()).getListSource());
        return (UsageNode) model.getRoot();
    }

    /** Opens the path and computes both measures, as switching to each of them does. */
    static UsageNode open(Path path) throws Exception {
        // Both measures are computed on the event thread, so sizeAndCount can read either value.
        UsageNode root = show(path);
        AbstractTreeModel model = controller.getSettings();
        SwingUtilities.invokeAndWait(() -> {
            model.ensureMeasureIsComputed(SIZE);
            model.ensureMeasureIsComputed(COUNT);
        });
        return root;
    }

    /** Waits until the condition holds, the event queue included. */
    static void await(BooleanSupplier condition) throws Exception {
        // Each of up to 100 rounds sleeps 50 ms and then flushes the event queue, about 5 seconds
        // in all, before the final assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first child with the given name, or fails with that name when there is none.
     */
    static UsageNode child(UsageNode node, String name) {
        for (int i = 0; i < node.getChildCount(); i++) {
            if (((UsageNode) node.getChildAt(i)).getName().equals(name)) return (UsageNode) node.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    /**
     * Formats a node as size/count, for example "157/3".
     */
    static String sizeAndCount(UsageNode node) {
        return node.getValue(SIZE) + "/" + node.getValue(COUNT);
    }

    @Test
    void openingAFolderAJarAndAZipReportsEachPackagesSizeAndCount() throws Exception {
        Path folder = dir.resolve("classes");
        write(folder.resolve("a/b/A.class"), 120);
        write(folder.resolve("a/b/B.class"), 30);
        write(folder.resolve("a/C.class"), 7);
        // The text file's 50 bytes are expected in neither measure. The folder totals 120 + 30 + 7
        // = 157 bytes in 3 class files.
        write(folder.resolve("a/notes.txt"), 50);
        Path jar = dir.resolve("lib.jar");
        // The manifest the jar stream writes is counted in neither measure.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()), new Manifest())) {
            put(out, "x/y/E.class", 200);
            put(out, "x/F.class", 20);
        }
        Path zip = dir.resolve("lib.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            put(out, "m/G.class", 300);
            put(out, "m/H.class", 1);
        }

        UsageNode root = open(folder);
        assertEquals("157/3", sizeAndCount(root));
        assertEquals("157/3", sizeAndCount(child(root, "a")));
        // Package a.b holds A and B: 120 + 30 = 150 bytes in 2 files.
        assertEquals("150/2", sizeAndCount(child(child(root, "a"), "a.b")));

        root = open(jar);
        // The jar holds 200 + 20 = 220 bytes, and x.y holds E alone.
        assertEquals("220/2", sizeAndCount(root));
        assertEquals("200/1", sizeAndCount(child(child(root, "x"), "x.y")));

        root = open(zip);
        // The zip holds 300 + 1 = 301 bytes, all in its single package m.
        assertEquals("301/2", sizeAndCount(root));
        assertEquals("301/2", sizeAndCount(child(root, "m")));
        assertEquals(1, root.getChildCount());
    }

    @Test
    void aMissingPathGivesAnErrorAndAnEmptyReport() throws Exception {
        Path missing = dir.resolve("missing.jar");
        // A path that does not exist still opens, with both measures at zero and exactly one error
        // on its source node.
        UsageNode root = open(missing);
        assertEquals("0/0", sizeAndCount(root));
        PathNode source = (PathNode) ((RootNode) controller.getSettings().getCurrentPath()).getChildren().get(0);
        assertEquals(1, source.getErrors().size());
        String summary = ((PathStatsCollector) controller.getTaskController()).buildSummary();
        // The summary begins with the counts of messages, warnings and errors.
        assertTrue(summary.startsWith("1 0 1 "), "1 message, 0 warnings, 1 error: " + summary);
    }

    @Test
    void switchingTheMeasureComputesTheMissingOneOnceAndShowsIt() throws Exception {
        Path folder = dir.resolve("measures");
        write(folder.resolve("p/A.class"), 40);
        write(folder.resolve("p/B.class"), 2);
        write(folder.resolve("q/C.class"), 500);
        AbstractTreeModel model = controller.getSettings();
        // Choosing COUNT before opening means the folder's size measure is still zero once it is
        // shown.
        SwingUtilities.invokeAndWait(() -> model.setMeasure(COUNT));
        UsageNode root = show(folder);
        assertEquals(0, root.getValue(SIZE), "only the measure shown is computed at opening");

        List<PropertyChangeEvent> events = new CopyOnWriteArrayList<>();
        model.addPropertyChangeListener(events::add);
        SwingUtilities.invokeAndWait(() -> model.setMeasure(SIZE));
        // Switching to SIZE computes it in the background: 40 + 2 + 500 = 542 for the root.
        await(() -> root.getValue(SIZE) == 542);
        assertEquals("42/2", sizeAndCount(child(root, "p")));
        assertEquals("500/1", sizeAndCount(child(root, "q")));

        SwingUtilities.invokeAndWait(() -> model.setMeasure(COUNT));
        // The events recorded so far are the baseline. After switching back to COUNT, one second
        // and a queue flush must add none.
        int settled = events.size();
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(settled, events.size(), "nothing refreshes once the measures are computed");
        assertEquals(COUNT, model.getMeasure());
        assertEquals(3, root.getValue(COUNT));
    }

    @Test
    void theExternalCommandRunsOnTheSelectedNode() throws Exception {
        Path folder = dir.resolve("command");
        write(folder.resolve("u/A.class"), 1);
        write(folder.resolve("v/B.class"), 1);
        UsageNode root = show(folder);
        Path out = dir.resolve("out.txt"), script = dir.resolve("write.sh");
        // The script writes its first argument as one line into out.txt.
        Files.writeString(script, "echo \"$1\" > " + out + "\n");
        AbstractTreeModel model = controller.getSettings();
        // The {0} in the argument template receives the selected node, and the test expects the
        // node's name to arrive, for example "u".
        model.setCustomCommand(new ExternalCommand("write", "/bin/sh", script + " {0}"));
        NodeTree tree = frame.getDetailPanel().getTree();
        for (String name : new String[] { "u", "v" }) {
            // Deleting the output first keeps the previous node's text from satisfying the wait.
            Files.deleteIfExists(out);
            SwingUtilities.invokeAndWait(() -> {
                tree.setSelectionPath(new TreePath(child(root, name).getPath()));
                // Clicking the detail panel's menu item runs the command on the node selected in
                // its tree.
                frame.getDetailPanel().createMenuItem().doClick();
            });
            await(() -> readString(out).equals(name + "\n"));
        }
    }

    /** The file's text, or none while it is missing. */
    static String readString(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            return "";
        }
    }

    @Test
    void theTreeShowsTheNameTheParentShareOrTheValueByTextMode() throws Exception {
        Path folder = dir.resolve("texts");
        // l holds 300 of k's 300 + 100 = 400 bytes, a share of 75.0.
        write(folder.resolve("k/l/A.class"), 300);
        write(folder.resolve("k/B.class"), 100);
        UsageNode l = child(child(open(folder), "k"), "k.l");
        AbstractTreeModel model = controller.getSettings();
        NodeTree tree = frame.getDetailPanel().getTree();
        String[] texts = new String[3];
        NodeTextMode[] modes = {NodeTextMode.OPTION_1, NodeTextMode.OPTION_2, NodeTextMode.OPTION_3};
        SwingUtilities.invokeAndWait(() -> {
            model.setMeasure(SIZE);
            for (int i = 0; i < modes.length; i++) {
                model.presentationSettings().setNodeTextMode(modes[i]);
                // The renderer is asked directly for l's component, so the label text reflects the
                // mode set just before.
                Component c = tree.getCellRenderer().getTreeCellRendererComponent(tree, l, false, false, false, 0, false);
                texts[i] = ((JLabel) c).getText();
            }
        });
        assertEquals("l", texts[0]);
        // The share 75.0 is matched with either a point or a comma and any non-digit text around
        // it, followed by the name.
        assertTrue(texts[1].matches("\\D*75[.,]0\\D* l"), texts[1]);
        // The third mode shows the size value 300 before the name.
        assertEquals("300 l", texts[2]);
    }
}
