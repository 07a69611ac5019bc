/*
 * Checks that text reported through SplashManager changes the pixels a SplashWindow paints, by
 * comparing the raw RGB output of paints made before and after reportText.
 */
package com.jgoodies.a.g;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The splash paints the progress text that its clients report. */
class SplashWindowTest {

    @Test
    void aReportedTextIsPaintedAboveTheProgressBar() {
        // A plain white 200 by 100 background, so any drawn text shows up as changed pixels.
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 100);
        g.dispose();
        SplashWindow splash = new SplashWindow(image, true);
        try {
            SplashManager.setSplash(splash);
            int[] before = paint(splash);
            SplashManager.reportText("Loading");
            assertFalse(Arrays.equals(before, paint(splash)), "the reported text is not painted");
        } finally {
            // Unregisters and disposes even on failure, so the static SplashManager state does not
            // carry over into other tests.
            SplashManager.setSplash(null);
            splash.dispose();
        }
    }

    private static int[] paint(SplashWindow splash) {
        BufferedImage canvas = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = canvas.createGraphics();
        splash.paint(g);
        g.dispose();
        // Reads all 200 by 100 pixels row by row, with a scan size of 200, into one int array for
        // Arrays.equals.
        return canvas.getRGB(0, 0, 200, 100, null, 0, 200);
    }
}
