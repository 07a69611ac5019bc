/*
 * Opens a real report over a small temporary directory and exercises the statistics page of the
 * main frame. Setup writes three 100-byte class files and opens the directory through a
 * PathReportController on the event thread. It then polls until the model's current path is the
 * RootNode for that directory, finds the tabbed view, and takes its first tab. The first test
 * switches the tab between pie and table modes and checks that a slice click or a row click moves
 * the model's selection. The second reads the frame's subtitle as tab-separated text. The frame,
 * model, page, tab and the nodes a and a.b are shared static state, and all Swing work runs inside
 * invokeAndWait.
 */
package com.jgoodies.statistics.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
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
import com.jgoodies.chart.ChartBase;
import com.jgoodies.chart.ChartItem;
import com.jgoodies.jpathreport.controller.PathReportController;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.report.stats.SizeMeasure;
import com.jgoodies.jpathreport.sidebar.PathViewer;
import com.jgoodies.prefs.settings.OptionKind;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.usagestats.UsageNode;

/** The statistics page of the main frame follows the selected node; a slice or a row click selects its node; copy text. */
class StatisticsPageTest {

    @TempDir static Path dir;
    static PathViewer frame;
    static AbstractTreeModel model;
    static AbstractTabbedView page;
    static AbstractTableTab tab;
    static UsageNode a, ab;

    @BeforeAll
    static void openAReport() throws Exception {
        ResourceManager.loadBundle("");
        ActionRegistry.loadBundle("");
        String s = "";
        // Fills all fourteen AppConfig arguments with the same string, since the tests need only
        // some config to be set.
        AppContext.setConfig(new AppConfig(s, s, s, s, s, s, s, s, s, s, s, s, s, s));
        // Node a holds A.class directly and B.class under b, which is why a.b later holds one of
        // a's two files.
        for (String file : new String[] {"a/A.class", "a/b/B.class", "c/C.class"}) {
            Files.createDirectories(dir.resolve(file).getParent());
            Files.write(dir.resolve(file), new byte[100]);
        }
        PathReportController controller = new PathReportController();
        SwingUtilities.invokeAndWait(() -> {
            frame = new PathViewer();
            frame.setController(controller);
            AppContext.setFrame(frame);
            AppActions.installActions(controller);
            frame.buildFrame();
            // Starts the open; the loop below waits for it to finish rather than assuming it is
            // done when invokeAndWait returns.
            controller.openPathByName(dir.toString());
        });
        model = controller.getSettings();
        // Polls every 50 ms for up to 20 seconds and fails with a message if the RootNode for the
        // directory never appears.
        long end = System.currentTimeMillis() + 20000;
        while (!(model.getCurrentPath() instanceof RootNode
                && dir.toString().equals(((RootNode) model.getCurrentPath()).getListSource()))) {
            assertTrue(System.currentTimeMillis() < end, "opening did not finish");
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            page = find(frame.getDetailPanel());
            // The first tab is the table tab that both tests drive.
            tab = (AbstractTableTab) page.getComponentAt(0);
        });
        a = child((UsageNode) model.getRoot(), "a");
        ab = child(a, "a.b");
    }

    @AfterAll
    static void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Depth-first search of the component tree; returns the first AbstractTabbedView found, or
     * null if there is none.
     */
    static AbstractTabbedView find(Component c) {
        if (c instanceof AbstractTabbedView) return (AbstractTabbedView) c;
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            AbstractTabbedView found = find(child);
            if (found != null) return found;
        }
        return null;
    }

    static UsageNode child(UsageNode node, String name) {
        for (int i = 0; i < node.getChildCount(); i++)
            if (((UsageNode) node.getChildAt(i)).getName().equals(name)) return (UsageNode) node.getChildAt(i);
        // Fails the setup and names the missing child.
        throw new AssertionError(name);
    }

    static void click(JComponent c, Point p) {
        // A single click dispatched straight to the component, so no real mouse or on-screen
        // position is needed.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 1, false));
    }

    @Test
    void theChartTabShowsTheSelectedNodesChildrenAndASliceOrRowClickSelectsItsNode() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame.selectNode((UsageNode) model.getRoot());
            tab.setViewMode(OptionKind.OPTION_1);         // the pie, as the mode button would
            page.syncSelection();
            ChartBase pie = tab.pieChart.getChart();
            // Gives the chart a 400x300 area so itemAt can hit-test points in it.
            pie.setBounds(0, 0, 400, 300);
            Point slice = null;
            // Scans a 5-pixel grid and stops at the first point whose item holds node a.
            for (int y = 0; y < 300 && slice == null; y += 5)
                for (int x = 0; x < 400 && slice == null; x += 5) {
                    ChartItem item = pie.itemAt(new Point(x, y));
                    if (item != null && item.getValue() == a) slice = new Point(x, y);
                }
            assertNotNull(slice, "a slice for node a");
            click(pie, slice);
            assertSame(a, model.getSelectedNode());

            tab.setViewMode(OptionKind.OPTION_4);         // the table
            page.syncSelection();
            int row = -1;
            for (int i = 0; i < tab.tableModel.getRowCount(); i++)
                if (tab.tableModel.getValueAt(i, 0) == ab) row = i;
            assertTrue(row >= 0, "a row for a.b");
            // a.b contains one file of 100 bytes, and a contains two such files, so the share is
            // 100 of 200, or 50.0. The pattern accepts either a dot or a comma as the decimal
            // separator.
            assertEquals("1", tab.tableModel.getValueAt(row, 1));
            assertEquals(SizeMeasure.SIZE.format(100), tab.tableModel.getValueAt(row, 2));
            assertTrue(tab.tableModel.getValueAt(row, 3).toString().matches("\\D*50[.,]0\\D*"));
            Rectangle cell = tab.chartTable.getCellRect(row, 0, true);
            // Clicks 2 pixels inside the left edge of the first cell, at half its height.
            click(tab.chartTable, new Point(cell.x + 2, cell.y + cell.height / 2));
            assertSame(ab, model.getSelectedNode());
        });
    }

    @Test
    void copyGivesTheSelectedNodesTableAsTabSeparatedText() throws Exception {
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            frame.getDetailPanel().getTree().setSelectionPath(new TreePath(a.getPath()));
            text[0] = frame.getSubtitle();                 // what the copy command puts on the clipboard
        });
        String row = null;
        // Finds a.b's row by its text followed by a tab.
        for (String line : text[0].split("\n"))
            if (line.startsWith(ab + "\t")) row = line;
        assertNotNull(row, text[0]);
        String[] cells = row.split("\t", -1);
        // Splitting with -1 keeps trailing empty cells, so the row always counts five cells even
        // when the last ones are blank.
        assertEquals(5, cells.length, row);
        assertEquals(SizeMeasure.SIZE.format(100), cells[1]);
    }
}
