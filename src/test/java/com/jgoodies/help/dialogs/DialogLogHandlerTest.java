/*
 * Publishes a warning through a DialogLogHandler in quiet mode and counts the dialogs it opens. A
 * background thread closes each dialog as it appears, which lets the modal publish call return.
 */
package com.jgoodies.help.dialogs;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Warnings are shown to the user in dialogs, which the test closes as they open. */
class DialogLogHandlerTest {

    @Test
    void aWarningWithoutAThrowableInQuietModeOpensTheReportQuestion() throws Exception {
        Set<Window> shown = new HashSet<>();
        // Every 50 ms the thread disposes each newly showing JDialog once. The set keeps a dialog
        // that is still showing from being counted twice.
        Thread closer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && shown.add(w)) {
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if the interrupt is missed.
        closer.setDaemon(true);
        closer.start();
        // Quiet mode is switched back off in finally, so later tests start with the default even
        // if publish throws.
        LaunchTracker.quietMode = true;
        try {
            new DialogLogHandler("").publish(new LogRecord(Level.WARNING, "Disk almost full"));
        } finally {
            LaunchTracker.quietMode = false;
            closer.interrupt();
        }
        // Two dialogs are expected: the message, then the question whether to report it.
        assertEquals(2, shown.size(), "the message and then the report question");
    }
}
