package com.jgoodies.printing;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** The HTML a table is printed from: header, then each row's cells in order (the tags are hidden, empty). */
class HtmlTableWriterTest {

    static String write(int[] alignments) {
        DefaultTableModel model = new DefaultTableModel(
                new Object[][] {{"x", 1, "a", "b", "c"}, {"y", 2, "d", "e", "f"}},
                new Object[] {"name", "count", "size", "share", "root"});
        HtmlTableWriter writer = new HtmlTableWriter();
        writer.setAlignments(alignments);
        StringWriter out = new StringWriter();
        writer.writeTable(out, model);
        return out.toString();
    }

    @Test
    void writesTheHeaderAndTheRowsCellByCellInRowOrder() {
        assertEquals(Arrays.asList("", "name", "count", "size", "share", "root", "",
                "x", "1", "a", "b", "c", "", "y", "2", "d", "e", "f", "", "", ""),
                Arrays.asList(write(null).split(System.lineSeparator(), -1)));
        // a form table whose alignments were set to an empty array (the statistics tabs do so)
        assertEquals(write(null), write(new int[] {}));
    }

    @Test
    void writesAnEmptyCellForANullValue() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] {{"x", null}}, new Object[] {"name", "size"});
        StringWriter out = new StringWriter();
        new HtmlTableWriter().writeTable(out, model);
        assertEquals(Arrays.asList("", "name", "size", "", "x", "", "", "", ""),
                Arrays.asList(out.toString().split(System.lineSeparator(), -1)));
    }
}
