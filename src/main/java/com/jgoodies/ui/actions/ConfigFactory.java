package com.jgoodies.ui.actions;

import com.jgoodies.animation.c;

/**
 * Factory methods for the application's {@link c} instances.
 */
public class ConfigFactory {

    public static c createDefault() {
        int flag;
        com.jgoodies.e.a.i animation;
        flag = MainFrame.pendingChanges;
        animation = com.jgoodies.e.a.i.a(new String[][] {});
        if (flag != 0)
            com.jgoodies.core.beans.PrintState.c_2++;
        return animation;
    }

    public static c createBasic() {
        com.jgoodies.e.a.i animation = com.jgoodies.e.a.i
                .a(new String[][] {});
        return animation;
    }

    public static c createSimple() {
        com.jgoodies.e.a.i animation = com.jgoodies.e.a.i
                .a(new String[][] {});
        return animation;
    }

    public static c createExtended() {
        return com.jgoodies.e.a.i
                .a(new String[] {},
                        15, 6000L, 0L, decode(""),
                        decode(""),
                        decode(""),
                        decode(""));
    }

    public static c createMinimal() {
        return com.jgoodies.e.a.i.a(new String[][] {});
    }

    public static c createDebugDefault() {
        int flag;
        com.jgoodies.e.a.i animation;
        flag = MainFrame.pendingChanges;
        animation = com.jgoodies.e.a.i.a(new String[][] {});
        if (com.jgoodies.core.beans.PrintState.c_2 != 0) {
            flag++;
            MainFrame.pendingChanges = flag;
        }
        return animation;
    }

    public static c createFastRetry() {
        return com.jgoodies.e.a.i
                .a(new String[] {}, 12, 3000L, -400L,
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""));
    }

    public static c createSlowRetry() {
        return com.jgoodies.e.a.i
                .a(new String[] {}, 12, 3500L, -200L,
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""));

    }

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
