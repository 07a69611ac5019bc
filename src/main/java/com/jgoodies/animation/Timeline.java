/*
 * Schedules child animations at absolute start times and paints every child whose time range holds
 * the current time, so children can overlap. append places a child at a running cursor plus a gap
 * and moves the cursor past it, and the cursor is the timeline's duration. fromRows and fromLabels
 * build timelines of outline text from string tables or label lists, using the Easings factories
 * for colour, position, scale and alpha.
 */
package com.jgoodies.animation;

import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Timeline implements Animation {
    
    private final List children;
    
    /**
     * End of the last counted child in milliseconds; the next start time is measured from here.
     */
    private long cursor = 0;

    
    // Instance Creation ****************************************************
    
    public Timeline() {
        children = new ArrayList();
    }


    private void schedule(Animation child, long start) {
        ScheduledEntry entry = new ScheduledEntry(child, start);
        children.add(entry);
    }

    
    /**
     * The child starts timeGap after the cursor, and a negative gap or an infinite child leaves
     * the cursor where it is. With cursor 1000, gap 200 and a 3000 ms child, the child starts at
     * 1200 and the cursor moves to 4200.
     */
    public void append(Animation child, long timeGap) {
        schedule(child, cursor + timeGap);
        if (timeGap < 0 || child.duration() == -1)
            return;
        cursor += timeGap + child.duration();
    }

    
    /**
     * Each row needs at least nine entries: the text, then the font size, curve length and start
     * gap as numbers, then five style names. Numbers that fail to parse fall back to 16, 4500 and
     * 0.
     */
    public static Timeline fromRows(String[][] rows) {
        Timeline timeline = new Timeline();
        for (int i=0; i<rows.length; i++) {
            String[] row = rows[i];
            String text = row[0];
            int size = parseIntOr(row[1], 16);
            long curveLen = parseLongOr(row[2], 4500L);
            long startPos = parseLongOr(row[3], 0L);
            Animation text1 = GlyphOutlineText.create(text, size, curveLen, 
                    row[4],
                    row[5],
                    row[6],
                    row[7],
                    row[8]);
            // The parsed start value is a gap after the previous text, not an absolute time.
            timeline.append(text1, startPos);
            if (AnimatedPanel.singleStep) break;
        }
        return timeline;
    }
    
    
    public static Timeline fromLabels(String[] labels, int fontSize, 
            long timeFrame, long timeGap,
            String colorCurve, String positionCurve, 
            String scaleCurve, String alphaCurve) {
        boolean singleStep = AnimatedPanel.singleStep;

        Font font = new Font(xorDecode("")
                , Font.BOLD, fontSize);
        Timeline timeline = new Timeline();
        for (int i=0; i<labels.length; i++) {
            Curve color = Easings.createColorCurve(timeFrame, colorCurve);
            Curve position = Easings.createPositionCurve(timeFrame, positionCurve);
            Curve scale = Easings.createScaleCurve(timeFrame, scaleCurve);
            Curve alpha = Easings.createCurve(timeFrame, alphaCurve);
            GlyphOutlineText text = 
                new GlyphOutlineText(labels[i], font, 
                        color, position, scale, alpha, true);
            // From the second label on, when the gap exceeds 100 ms, the text starts 50 ms after
            // the cursor and is followed by a Delay. A gap of 500 puts the text at +50 and starts
            // a 450 ms Delay 450 ms after the text ends.
            if (i > 0 && timeGap > 100) {
                timeline.append(text, 50L);
                timeline.append(new Delay(timeGap - 50), timeGap - 50);
                if (singleStep) {
                    timeline.append(text,  timeGap);
                }
            } else {
                timeline.append(text,  timeGap);
            }
            if (singleStep) break;
        }
        return timeline;
    }
    
    // Animation ************************************************************
    
    public long duration() {
        // The duration counts only the children that advanced the cursor in append.
        return cursor;
    }

    
    public long remainingAt(long t) {
        return -1;
    }

    
    public void reset() {
        for (Iterator i = children.iterator(); i.hasNext();) {
            ScheduledEntry entry = (ScheduledEntry) i.next();
            entry.getChild().reset();
            if (AnimatedPanel.singleStep) break;
        }
    }

    
    public void paint(Graphics2D g2, int width, int height, long t) {
        // paint the children in reverse order
        for (int pos = children.size() - 1; pos >= 0; pos--) {
            // Entries are painted from last to first, so earlier-appended children end up drawn on
            // top of later ones.
            ScheduledEntry e = (ScheduledEntry) children.get(pos);
            Animation child = e.getChild();
            long localTimeFrame = t - e.getStart();
            long childDuration = child.duration();
            // A child of infinite duration is painted at every time, including before its start,
            // where its local time is negative.
            boolean activated = 
                childDuration == -1 || (0L <= localTimeFrame && localTimeFrame < childDuration);
            if (activated) {
                child.paint(g2, width, height, localTimeFrame);
            }
            if (AnimatedPanel.singleStep) break;
        }
    }
    
    
    /**
     * Returns def for text that is not a decimal int, including null, because parseInt throws
     * NumberFormatException in both cases.
     */
    private static int parseIntOr(String text, int def) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
    
    
    /**
     * Returns def for text that is not a decimal long, including null, because parseLong throws
     * NumberFormatException in both cases.
     */
    private static long parseLongOr(String text, long def) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }


    /**
     * Each character is XORed with a key chosen by its index modulo 5, so applying the method
     * twice returns the input.
     */
    private static String xorDecode(String in) {
        char out[]=in.toCharArray();
        for (int i = 0, c = out.length; i < c; i++) {
            out[i] ^= ((i%5)==0)?0x7c:
                        ((i%5)==1)?0x19:
                        ((i%5)==2)?0x45:
                        ((i%5)==3)?0x3b:
                        0x0e;
        }
        return new String(out);
    }    
}
