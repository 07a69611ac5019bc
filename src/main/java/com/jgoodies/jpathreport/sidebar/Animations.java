/*
 * Builds Animation objects for the sidebar: single configurations made from Timeline rows or
 * labels, and two longer test sequences that play these together with configurations inherited
 * from ConfigFactory. In each Sequence the items are added in playing order, with Delay items
 * between them. createRandomSequence instead builds one Timeline that combines a RandomBars
 * animation, whose count and fraction are drawn from a time-seeded Random, with a second Timeline.
 * Every method builds new objects on each call, so callers can run the results independently.
 */
package com.jgoodies.jpathreport.sidebar;

import java.util.Random;

import com.jgoodies.animation.Animation;
import com.jgoodies.animation.Dial;
import com.jgoodies.animation.RandomBars;
import com.jgoodies.animation.Timeline;
import com.jgoodies.animation.Delay;
import com.jgoodies.animation.Sequence;
import com.jgoodies.ui.actions.ConfigFactory;

/**
 * Builds configurations and timed sequences of them.
 */
public final class Animations extends ConfigFactory {
    
    public static Animation createRandomSequence() {
        int breakFlag = PathViewer.breakFlag;
        Timeline easterEggs = Timeline.fromRows(new String[][] {});
        // Seeded with the current time, so separate calls generally yield different bars.
        Random random = new Random(System.currentTimeMillis());
        // nextInt(1) can only return 0, so barCount is 3 on every call.
        int barCount = 3 + random.nextInt(1);
        // nextFloat lies in [0, 1), so fraction lies in [0.2, 0.6). For example, 0.5 gives 0.2 +
        // 0.2 = 0.4.
        float fraction = 0.2f + 0.4f * random.nextFloat();
        RandomBars bars = new RandomBars(barCount, fraction);
        bars.setMode(1);
        Timeline eggBars = new Timeline();
        eggBars.append(bars, 0L);
        eggBars.append(easterEggs, 0L);
        if (breakFlag != 0) com.jgoodies.core.beans.PrintState.c_2++;
        return eggBars;
    }
    
    // Configurations *********************************************
    
    static Animation createBlankCycle() {
        // Each call builds a new Timeline from the same row array, as do createBlankLoop and
        // createBlankDelay. The three differ only by their place in the sequences.
        return Timeline.fromRows(new String[][] {});
    }
    
    
    static Animation createBlankLoop() {
        return Timeline.fromRows(new String[][] {});
    }
    
    static Animation createShortPulse() {
        // The three pulse builders pass the same label array and 14, and differ only in the two
        // long arguments: 3000 and 0 here, 4000 and 500 for the medium pulse, and 6000 and 1000
        // for the long pulse.
        return Timeline.fromLabels(
            new String[] {},
            14, 3000L, 0L,
            xorString(""), xorString(""), xorString(""), xorString(""));
    }
    
    static Animation createBlankDelay() {
        return Timeline.fromRows(new String[][] {});
    }
    
    static Animation createLongPulse() {
        return Timeline.fromLabels(
            new String[] {},
            14, 6000L, 1000L,
            xorString(""), xorString(""),
            xorString(""), xorString(""));
    }
    
    static Animation createMediumPulse() {
        return Timeline.fromLabels(
            new String[] {},
            14, 4000L, 500L,
            xorString(""), xorString(""),
            xorString(""), xorString(""));
    }
    
    
    // Sequences **************************************************
    
    public static Animation createMainSequence() {
        // Starts with a 5000 delay and a Dial, then alternates configurations with delays: 15000
        // once, 20000 six times, 500 once and 25000 four times, for 240500 in all. createFastRetry
        // plays twice, and the sequence ends on createMediumPulse with no trailing delay.
        Sequence testConfigs = new Sequence();
        testConfigs.add(new Delay(5000L));
        testConfigs.add(new Dial(5, 25.0f, 0.5f));
        testConfigs.add(createBlankCycle());
        testConfigs.add(new Delay(15000L));
        testConfigs.add(createBlankLoop());
        testConfigs.add(new Delay(20000L));
        testConfigs.add(ConfigFactory.createMinimal());
        testConfigs.add(new Delay(20000L));
        testConfigs.add(ConfigFactory.createDebugDefault());
        testConfigs.add(new Delay(20000L));
        testConfigs.add(ConfigFactory.createDefault());
        testConfigs.add(new Delay(20000L));
        testConfigs.add(createShortPulse());
        testConfigs.add(new Delay(20000L));
        testConfigs.add(ConfigFactory.createFastRetry());
        testConfigs.add(new Delay(20000L));
        testConfigs.add(createBlankDelay());
        testConfigs.add(new Delay(500L));
        testConfigs.add(ConfigFactory.createBasic());
        testConfigs.add(new Delay(25000L));
        testConfigs.add(ConfigFactory.createExtended());
        testConfigs.add(new Delay(25000L));
        testConfigs.add(ConfigFactory.createFastRetry());
        testConfigs.add(new Delay(25000L));
        testConfigs.add(createLongPulse());
        testConfigs.add(new Delay(25000L));
        testConfigs.add(createMediumPulse());
        return testConfigs;
    }

    
    
    public static Animation createAltSequence() {
        // A shorter run than createMainSequence, with delays from 500 to 5000 that add up to
        // 40000. createBlankLoop plays twice, and createBlankDelay is followed directly by
        // createSimple with no delay between them.
        Sequence testConfigs = new Sequence();
        testConfigs.add(new Delay(500L));
        testConfigs.add(new Dial(4, 20.0f, 0.25f));
        testConfigs.add(ConfigFactory.createMinimal());
        testConfigs.add(new Delay(1000L));
        testConfigs.add(ConfigFactory.createDebugDefault());
        testConfigs.add(new Delay(2000L));
        testConfigs.add(ConfigFactory.createDefault());
        testConfigs.add(new Delay(3000L));
        testConfigs.add(ConfigFactory.createExtended());
        testConfigs.add(new Delay(1000L));
        testConfigs.add(createBlankCycle());
        testConfigs.add(new Delay(3000L));
        testConfigs.add(createBlankLoop());
        testConfigs.add(new Delay(3000L));
        testConfigs.add(createShortPulse());
        testConfigs.add(new Delay(3000L));
        testConfigs.add(ConfigFactory.createFastRetry());
        testConfigs.add(new Delay(3000L));
        testConfigs.add(createBlankDelay());
        testConfigs.add(new Delay(500L));
        testConfigs.add(ConfigFactory.createBasic());
        testConfigs.add(new Delay(5000L));
        testConfigs.add(ConfigFactory.createSlowRetry());
        testConfigs.add(new Delay(5000L));
        testConfigs.add(createBlankLoop());
        testConfigs.add(new Delay(5000L));
        testConfigs.add(createBlankDelay());
        testConfigs.add(ConfigFactory.createSimple());
        testConfigs.add(new Delay(5000L));
        testConfigs.add(createLongPulse());
        return testConfigs;
    }
    
    
    // Internal Helper Code ***************************************
    
    // Decodes a string that was XOR-ed with a five-character key.
    private static String xorString(String src) {
        // Works like the helpers in PathBorder and PathMenus but with its own five keys. Each
        // character is XOR-ed with the key for its index modulo 5, so calling it twice on a string
        // returns that string.
        char[] s = src.toCharArray();
        for (int i = 0, size = s.length; i < size; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 14;
                    break;
            }
            s[i] = (char) (s[i] ^ key);
        }
        return new String(s);
    }
}
