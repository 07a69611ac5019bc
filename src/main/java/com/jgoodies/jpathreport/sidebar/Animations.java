package com.jgoodies.jpathreport.sidebar;

import java.util.Random;

import com.jgoodies.animation.c;
import com.jgoodies.animation.d;
import com.jgoodies.animation.h;
import com.jgoodies.animation.i;
import com.jgoodies.animation.k;
import com.jgoodies.animation.l;
import com.jgoodies.ui.actions.ConfigFactory;

/**
 * Builds configurations and timed sequences of them.
 */
public final class Animations extends ConfigFactory {
    
    public static c createRandomSequence() {
        int breakFlag = PathViewer.breakFlag;
        i easterEggs = com.jgoodies.e.a.i.a(new String[][] {});
        Random random = new Random(System.currentTimeMillis());
        int barCount = 3 + random.nextInt(1);
        float fraction = 0.2f + 0.4f * random.nextFloat();
        h bars = new h(barCount, fraction);
        bars.c(1);
        i eggBars = new i();
        eggBars.b(bars, 0L);
        eggBars.b(easterEggs, 0L);
        if (breakFlag != 0) com.jgoodies.core.beans.PrintState.c_2++;
        return eggBars;
    }
    
    // Configurations *********************************************
    
    static c createBlankCycle() {
        return com.jgoodies.e.a.i.a(new String[][] {});
    }
    
    
    static c createBlankLoop() {
        return com.jgoodies.e.a.i.a(new String[][] {});
    }
    
    static c createShortPulse() {
        return com.jgoodies.e.a.i.a(
            new String[] {},
            14, 3000L, 0L,
            xorString(""), xorString(""), xorString(""), xorString(""));
    }
    
    static c createBlankDelay() {
        return com.jgoodies.e.a.i.a(new String[][] {});
    }
    
    static c createLongPulse() {
        return com.jgoodies.e.a.i.a(
            new String[] {},
            14, 6000L, 1000L,
            xorString(""), xorString(""),
            xorString(""), xorString(""));
    }
    
    static c createMediumPulse() {
        return com.jgoodies.e.a.i.a(
            new String[] {},
            14, 4000L, 500L,
            xorString(""), xorString(""),
            xorString(""), xorString(""));
    }
    
    
    // Sequences **************************************************
    
    public static c createMainSequence() {
        l testConfigs = new l();
        testConfigs.a(new k(5000L));
        testConfigs.a(new d(5, 25.0f, 0.5f));
        testConfigs.a(createBlankCycle());
        testConfigs.a(new k(15000L));
        testConfigs.a(createBlankLoop());
        testConfigs.a(new k(20000L));
        testConfigs.a(ConfigFactory.createMinimal());
        testConfigs.a(new k(20000L));
        testConfigs.a(ConfigFactory.createDebugDefault());
        testConfigs.a(new k(20000L));
        testConfigs.a(ConfigFactory.createDefault());
        testConfigs.a(new k(20000L));
        testConfigs.a(createShortPulse());
        testConfigs.a(new k(20000L));
        testConfigs.a(ConfigFactory.createFastRetry());
        testConfigs.a(new k(20000L));
        testConfigs.a(createBlankDelay());
        testConfigs.a(new k(500L));
        testConfigs.a(ConfigFactory.createBasic());
        testConfigs.a(new k(25000L));
        testConfigs.a(ConfigFactory.createExtended());
        testConfigs.a(new k(25000L));
        testConfigs.a(ConfigFactory.createFastRetry());
        testConfigs.a(new k(25000L));
        testConfigs.a(createLongPulse());
        testConfigs.a(new k(25000L));
        testConfigs.a(createMediumPulse());
        return testConfigs;
    }

    
    
    public static c createAltSequence() {
        l testConfigs = new l();
        testConfigs.a(new k(500L));
        testConfigs.a(new d(4, 20.0f, 0.25f));
        testConfigs.a(ConfigFactory.createMinimal());
        testConfigs.a(new k(1000L));
        testConfigs.a(ConfigFactory.createDebugDefault());
        testConfigs.a(new k(2000L));
        testConfigs.a(ConfigFactory.createDefault());
        testConfigs.a(new k(3000L));
        testConfigs.a(ConfigFactory.createExtended());
        testConfigs.a(new k(1000L));
        testConfigs.a(createBlankCycle());
        testConfigs.a(new k(3000L));
        testConfigs.a(createBlankLoop());
        testConfigs.a(new k(3000L));
        testConfigs.a(createShortPulse());
        testConfigs.a(new k(3000L));
        testConfigs.a(ConfigFactory.createFastRetry());
        testConfigs.a(new k(3000L));
        testConfigs.a(createBlankDelay());
        testConfigs.a(new k(500L));
        testConfigs.a(ConfigFactory.createBasic());
        testConfigs.a(new k(5000L));
        testConfigs.a(ConfigFactory.createSlowRetry());
        testConfigs.a(new k(5000L));
        testConfigs.a(createBlankLoop());
        testConfigs.a(new k(5000L));
        testConfigs.a(createBlankDelay());
        testConfigs.a(ConfigFactory.createSimple());
        testConfigs.a(new k(5000L));
        testConfigs.a(createLongPulse());
        return testConfigs;
    }
    
    
    // Internal Helper Code ***************************************
    
    // Decodes a string that was XOR-ed with a five-character key.
    private static String xorString(String src) {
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
