/*
 * Builds Animation objects through Timeline factory methods. The row-based methods pass a string
 * table to fromRows. The label-based methods pass a label array, an int, two longs and four
 * strings produced by decode. createDefault and createDebugDefault build the same kind of row
 * timeline as the others but also touch the shared static counters MainFrame.pendingChanges and
 * PrintState.c_2.
 */
package com.jgoodies.ui.actions;

import com.jgoodies.animation.Animation;
import com.jgoodies.animation.Timeline;

/**
 * Factory methods for the application's {@link Animation} instances.
 */
public class ConfigFactory {

    public static Animation createDefault() {
        int flag;
        Timeline animation;
        // Reads pendingChanges before building, so the increment below depends on its value at
        // entry.
        flag = MainFrame.pendingChanges;
        animation = Timeline.fromRows(new String[][] {});
        // Bumps the shared counter only when pendingChanges was nonzero; the returned timeline is
        // the same either way.
        if (flag != 0)
            com.jgoodies.core.beans.PrintState.c_2++;
        return animation;
    }

    public static Animation createBasic() {
        return Timeline
                .fromRows(new String[][] {});
    }

    public static Animation createSimple() {
        return Timeline
                .fromRows(new String[][] {});
    }

    /**
     * Passes 15, 6000L and 0L where the retry variants pass 12 with other long values; the
     * arguments go to fromLabels unchanged.
     */
    public static Animation createExtended() {
        return Timeline
                .fromLabels(new String[] {},
                        15, 6000L, 0L, decode(""),
                        decode(""),
                        decode(""),
                        decode(""));
    }

    public static Animation createMinimal() {
        return Timeline.fromRows(new String[][] {});
    }

    public static Animation createDebugDefault() {
        int flag;
        Timeline animation;
        flag = MainFrame.pendingChanges;
        animation = Timeline.fromRows(new String[][] {});
        // When c_2 is nonzero, raises pendingChanges by one from the value read at entry; 2
        // becomes 3.
        if (com.jgoodies.core.beans.PrintState.c_2 != 0) {
            flag++;
            MainFrame.pendingChanges = flag;
        }
        return animation;
    }

    /**
     * Differs from createSlowRetry only in the two long arguments, 3000L and -400L against 3500L
     * and -200L.
     */
    public static Animation createFastRetry() {
        return Timeline
                .fromLabels(new String[] {}, 12, 3000L, -400L,
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""));
    }

    public static Animation createSlowRetry() {
        return Timeline
                .fromLabels(new String[] {}, 12, 3500L, -200L,
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""));

    }

    /**
     * Position-keyed XOR decoder: each character is XORed with the key of its index modulo 5, and
     * the array is changed in place before being wrapped in a new String.
     */
    private static String decode(String cipher) {
        int i, l;
        char[] cipherchar;
        l = (cipherchar = cipher.toCharArray()).length;
        for (i = 0; i < l; i++) {
            char c;
            c = cipherchar[i];
            switch (i % 5) {
            case 1:
                c ^= 0xf;
                break;
            case 0:
                c ^= 0x5c;
                break;
            case 3:
                c ^= 0x20;
                break;
            case 2:
                c ^= 0x64;
                break;
            default:
                c ^= 0x3a;
                break;
            }
            cipherchar[i] = c;
        }
        return (new String(cipherchar));
    }

}
