/*
 * Builds one report that all tests share. A PathStatsCollector analyses a class folder and a zip
 * on one path; its progress sink ignores every call. The root is then accumulated for size and for
 * count before any test reads it. The tests check measured values and shares, the order of sorted
 * children, and the duplicate recorded for a class that both sources hold.
 */
package com.jgoodies.jpathreport.report.stats;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.main.throttle.ProgressSink;
import com.jgoodies.jpathreport.file.FileEntry;
import com.jgoodies.prefs.settings.SortMode;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.usagestats.UsageNode;

/** Size and count measures, own-entry rows, sorting by name or measure, and duplicate entries. */
class ReportRulesTest {

    /**
     * The two measures that every test reads.
     */
    static final StatisticFormat SIZE = SizeMeasure.SIZE, COUNT = CountMeasure.COUNT;

    @TempDir static Path dir;
    static PathStatsCollector collector;
    static RootNode root;

    /** Folder p/q/A.class (100 bytes), p/q/B.class (empty), p/C.class (300), p/r.txt; zip with another p/q/A.class. */
    @BeforeAll
    static void analyzeFolderAndZip() throws IOException {
        ResourceManager.loadBundle("");
        Path folder = dir.resolve("classes");
        write(folder.resolve("p/q/A.class"), 100);
        write(folder.resolve("p/q/B.class"), 0);
        write(folder.resolve("p/C.class"), 300);
        write(folder.resolve("p/r.txt"), 11);
        File zip = dir.resolve("dup.zip").toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("p/q/A.class"));
            out.write(new byte[999]);
        }
        collector = new PathStatsCollector();
        // analyze reports progress to this model, and every call is ignored.
        collector.setModel(new ProgressSink() {
            public void setProgress(int i, int max) { }
            public void reset() { }
            public void flush() { }
            public void setCount(int count) { }
            public void setMessage(String text) { }
            public void addMessage(String text) { }
        });
        // Fully qualified because this package has its own RootNode, the type analyze returns.
        root = collector.analyze(new com.jgoodies.jpathreport.file.tree.RootNode(
                null, null, folder + File.pathSeparator + zip));
        root.accumulate(SIZE);
        root.accumulate(COUNT);
    }

    static void write(Path file, int size) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[size]);
    }

    static ReportNode child(ReportNode node, String name) {
        for (Object child : node.getChildList()) {
            if (((ReportNode) child).getName().equals(name)) return (ReportNode) child;
        }
        // Fails with the name of the child that is missing.
        throw new AssertionError(name);
    }

    /** Names and one measure of the children, leaf rows included, in the given order. */
    static List<String> sorted(ReportNode node, StatisticFormat measure, SortMode mode, boolean leafs) {
        List<String> result = new ArrayList<>();
        for (Object o : node.getSortedChildren(measure, mode, leafs)) {
            UsageNode n = (UsageNode) o;
            // Formats each row as name=value, for example C=300.
            result.add(n.getName() + "=" + n.getValue(measure));
        }
        return result;
    }

    @Test
    void sizeCountsBytesWithAtLeastOnePerClassAndCountCountsClassesOnly() {
        // Package nodes carry dotted names, so q under p is "p.q".
        ReportNode p = child(root, "p"), q = child(p, "p.q");
        assertEquals(101, q.getValue(SIZE));   // the empty class weighs one byte
        assertEquals(2, q.getValue(COUNT));
        assertEquals(401, p.getValue(SIZE));   // p/r.txt is no entry
        assertEquals(3, p.getValue(COUNT));
        assertEquals(3, root.getValue(COUNT));
        // q holds 2 of p's 3 classes, which gives 2/3; the zip's second A adds nothing, so the
        // root size is p's 401 and q's share is 101/401.
        assertEquals(2f / 3, q.getParentShare(COUNT), 1e-6);
        assertEquals(101f / 401, q.getRootShare(SIZE), 1e-6);
    }

    @Test
    void packagesComeBeforeClassRowsByNameAndTheLargerFirstByMeasure() {
        ReportNode p = child(root, "p");
        // OPTION_1 puts the package before the class row; OPTION_2 puts the larger value first, so
        // C=300 leads by size while p.q=2 leads C=1 by count.
        assertEquals(List.of("p.q=101", "C=300"), sorted(p, SIZE, SortMode.OPTION_1, true));
        assertEquals(List.of("C=300", "p.q=101"), sorted(p, SIZE, SortMode.OPTION_2, true));
        assertEquals(List.of("p.q=2", "C=1"), sorted(p, COUNT, SortMode.OPTION_2, true));
        assertEquals(List.of("A=100", "B=1"), sorted(child(p, "p.q"), SIZE, SortMode.OPTION_1, true));
        assertEquals(List.of("p.q=2", "=1"), sorted(p, COUNT, SortMode.OPTION_1, false),
                "without leafs the package's own classes are one row");
    }

    @Test
    void aClassFoundTwiceIsReportedOnceAsItsFirstSourceHasIt() {
        // Only A is in both sources; the pair holds the kept folder entry of 100 bytes, then the
        // zip's entry of 999 bytes, named by its dotted class name.
        assertEquals(1, collector.getDuplicates().size());
        Object[] pair = (Object[]) collector.getDuplicates().get(0);
        assertEquals(100, ((FileEntry) pair[0]).getSize());
        assertEquals(999, ((FileEntry) pair[1]).getSize());
        assertEquals("p.q.A", ((FileEntry) pair[1]).getName());
    }
}
