/*
 * Checks how a Sequence and a Timeline place their children on one time axis. Stub parts record
 * their name and the local time they are painted at in a shared list, so each assertion shows
 * which child was asked to paint and at what offset into it.
 */
package com.jgoodies.animation;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A sequence plays its children one after the other; a timeline plays them at their scheduled start. */
class AnimationTimingTest {

    private final List<String> painted = new ArrayList<>();
    private final Graphics2D g2 = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();

    /** Records the local time it is painted at. */
    private Animation part(String name, long duration) {
        return new Animation() {
            public long duration() { return duration; }
            public long remainingAt(long t) { return -1; }
            public void reset() { }
            public void paint(Graphics2D g, int width, int height, long t) { painted.add(name + "@" + t); }
        };
    }

    @Test
    void sequenceLastsAsLongAsItsChildrenAndShowsTheOneDueAtTheTime() {
        Sequence sequence = new Sequence();
        sequence.add(new Delay(500));
        sequence.add(part("a", 1000));
        sequence.add(new Dial(2, 20f, 1f));
        sequence.add(part("b", 400));
        // The expected total is the sum of the four children's durations, with the Dial expected
        // to last 2090.
        assertEquals(500 + 1000 + 2090 + 400, sequence.duration());

        // 700 is 200 into a, which starts after the 500 ms delay, and 3600 is 10 past 500 + 1000 +
        // 2090 = 3590, where b starts. 499 is still inside the delay and 4000 is past the 3990
        // end, so neither records a paint.
        sequence.paint(g2, 10, 10, 700);
        sequence.paint(g2, 10, 10, 3600);
        sequence.paint(g2, 10, 10, 499);
        sequence.paint(g2, 10, 10, 4000);
        assertEquals(List.of("a@200", "b@10"), painted);

        // At 200 the delay has 500 - 200 = 300 left.
        assertEquals(300, sequence.remainingAt(200), "the time left of a running delay");
        assertEquals(-1, sequence.remainingAt(700), "no delay is running");
    }

    @Test
    void timelineStartsEachChildAfterTheGapAndEmptyTextsTakeNoTime() {
        Timeline timeline = new Timeline();
        timeline.append(part("a", 1000), 0L);
        timeline.append(part("b", 500), 200L);
        // b starts at 1000 + 200 = 1200 and ends at 1700. At 1100 a has ended and b has not begun,
        // so only the 1300 paint, 100 into b, is recorded.
        assertEquals(1700, timeline.duration());

        timeline.paint(g2, 10, 10, 1100);
        timeline.paint(g2, 10, 10, 1300);
        assertEquals(List.of("b@100"), painted);

        // Empty label and row arrays build timelines of zero duration.
        assertEquals(0, Timeline.fromLabels(new String[] {}, 12, 3000L, 0L, "", "", "", "").duration());
        assertEquals(0, Timeline.fromRows(new String[][] {}).duration());
    }
}
