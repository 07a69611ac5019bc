/*
 * Runs the program's main method, then waits for the start's task threads and the event queue to
 * finish. It then checks the main frame's panels and that no throwable was logged, and shuts the
 * program down without exiting the JVM. Report dialogs are replaced by a log handler that collects
 * faults, so a failure appears in the assertion instead of blocking on a modal dialog.
 */
package com.jgoodies.jpathreport;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.demo.progress.PersistentPanel;
import com.jgoodies.demo.progress.ShellPanel;
import com.jgoodies.help.dialogs.DialogLogHandler;
import com.jgoodies.tasks.TaskThread;

/**
 * The program starts as main starts it: the main frame shows its navigation
 * and detail areas, the start's task queue runs through without a fault,
 * and the frame closes.
 */
class JPathReportStartTest {

    @Test
    void mainShowsTheMainFrame() throws Exception {
        JPathReport.main(new String[0]);
        JFrame frame = AppContext.getFrame();
        // The collector is installed after main returns, so it notes the throwables logged from
        // this point on.
        List<String> faults = collectFaultsInsteadOfDialogs();
        try {
            // Every live TaskThread is joined for up to 60 seconds.
            for (Thread thread : Thread.getAllStackTraces().keySet())
                if (thread instanceof TaskThread) thread.join(60000);
            // The empty task runs after whatever the task threads posted to the event queue.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(frame.isShowing(), "main frame showing");
            Component[] cards = frame.getContentPane().getComponents();
            assertTrue(Arrays.stream(cards).anyMatch(c -> c instanceof PersistentPanel), "navigation area");
            // The detail area counts only once its ShellPanel reports done.
            assertTrue(Arrays.stream(cards).anyMatch(c -> c instanceof ShellPanel && ((ShellPanel) c).isDone()),
                    "detail area built by the start's task queue");
            assertEquals(List.of(), faults, "faults the program would report in a dialog");
        } finally {
            // as AppContext.exitApplication, without its closing System.exit
            SwingUtilities.invokeAndWait(() -> {
                // Shutdown listeners run before the frame is disposed, and cleanup runs after it,
                // all on the event thread.
                AppContext.fireShutdown();
                frame.dispose();
                AppContext.fireCleanup();
            });
        }
        // A disposed frame is no longer displayable.
        assertFalse(frame.isDisplayable(), "main frame closed");
    }

    /** Replaces the program's report-dialog log handler by one that notes each logged throwable. */
    private static List<String> collectFaultsInsteadOfDialogs() {
        List<String> faults = new ArrayList<>();
        // The empty name returns the root logger, where the program's DialogLogHandler is
        // attached.
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers())
            if (handler instanceof DialogLogHandler) root.removeHandler(handler);
        root.addHandler(new Handler() {
            public void publish(LogRecord record) {
                // Only records that carry a throwable are noted, each as its toString text.
                if (record.getThrown() != null) faults.add(String.valueOf(record.getThrown()));
            }
            public void flush() { }
            public void close() { }
        });
        return faults;
    }
}
