/*
 * Checks which calls a ThrottledDispatcher passes on to its sink and in what order. A recording
 * sink notes each delivered call, and an empty event-thread task waits until the posted deliveries
 * have run.
 */
package com.jgoodies.app.main.throttle;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Unforced updates within 250 ms of the last delivered one are dropped; forced ones always arrive. */
class ThrottledDispatcherTest {

    private final List<String> delivered = new ArrayList<>();

    /**
     * Each call is written down as text in arrival order, so one list comparison checks both what
     * was delivered and its order.
     */
    private final ProgressSink sink = new ProgressSink() {
        public void setProgress(int i, int max) { delivered.add("progress " + i + "/" + max); }
        public void reset() { delivered.add("reset"); }
        public void flush() { delivered.add("flush"); }
        public void setCount(int count) { delivered.add("count " + count); }
        public void setMessage(String text) { delivered.add("status " + text); }
        public void addMessage(String text) { delivered.add("message " + text); }
    };

    /**
     * invokeAndWait returns only after the tasks queued before this empty one have run, so every
     * delivery posted to the event thread has reached the sink.
     */
    private void awaitDelivery() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void deliversTheLatestValuesAtMostEvery250Milliseconds() throws Exception {
        ThrottledDispatcher dispatcher = new ThrottledDispatcher(sink);
        dispatcher.reset();
        dispatcher.setProgress(0, 100);
        dispatcher.setCount(5);
        dispatcher.setMessage("a");
        dispatcher.addMessage("x", true);
        dispatcher.setCount(7, true);
        awaitDelivery();
        // setCount(5) and setMessage("a") are missing from the expected list, while the forced
        // message and forced count both arrive.
        assertEquals(List.of("reset", "progress 0/100", "message x", "count 7"), delivered);

        dispatcher.setCount(8);
        // The dispatcher keeps 8 as its count even though that update was not delivered.
        assertEquals(8, dispatcher.getCount(), "the latest count is kept");
        // Sleeping 300 ms, longer than 250, lets the next unforced count and status through, and
        // flush follows them.
        Thread.sleep(300);
        dispatcher.setCount(9);
        dispatcher.setMessage("b");
        dispatcher.flush();
        awaitDelivery();
        assertEquals(List.of("reset", "progress 0/100", "message x", "count 7",
                "count 9", "status b", "flush"), delivered);
        assertEquals(9, dispatcher.getCount());
    }
}
