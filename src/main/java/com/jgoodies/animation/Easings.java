/*
 * Static helpers that turn a length in milliseconds and a style name into Curve objects for alpha,
 * colour, position and scale. The file also holds the wave and decay functions that those curves
 * and the bar animation use. Each factory compares the name against its decoded names in order and
 * returns a default curve when none match. An unknown or null name therefore falls through to the
 * default instead of failing.
 */
package com.jgoodies.animation;

public final class Easings {
    
    /**
     * Returns a value in the range (0, 1] that decreases with the
     * square of the given time.
     * 
     * @param t the current time frame in milliseconds
     * @return a value in the range (0, 1] 
     */
    public static float decayFactor(long t) {
        // At t 0 the factor is 1. At t 894 it is about 1/(1 + 1) = 0.5, since 894² ≈ 800000.
        // Negative times give the same result as positive ones.
        return 1f / (1f + ((t * t)/800000f));
    }
    
    
    /**
     * The alpha curve is a constant 0 or 1, a decaying oscillation between 0 and 1 that settles at
     * 0, 0.5 or 1, or a constant 0.5 by default.
     */
    public static Curve createCurve(long timeLength, String curveName) {
        if (xorDecode("").equals(curveName)) {
            return RampCurve.constant(timeLength, 0f);
        } else if (xorDecode("").equals(curveName)) {
            return RampCurve.constant(timeLength, 1f);
        } else if (xorDecode("").equals(curveName)) {
            return new OscillatingCurve(timeLength, 0f, 1f, 0f);
        } else if (xorDecode("").equals(curveName)) {
            return new OscillatingCurve(timeLength, 0f, 1f, 0.5f);
        } else if (xorDecode("").equals(curveName)) {
            return new OscillatingCurve(timeLength, 0f, 1f, 1f);
        } else {
            return RampCurve.constant(timeLength, .5f);
        }
    }

    
    /**
     * The colour ramps use the six-value RampCurve form. For example, (L, L, L, 1, 0, 0) falls
     * from 1 to 0 across the whole length. The default with L 4000 falls from 1 to 0 by 2000,
     * holds 0 until 3000 and rises back to 1 at 4000, giving 0.5 at both 1000 and 3500.
     */
    public static Curve createColorCurve(long timeLength, String colorName) {
        if (xorDecode("").equals(colorName)) {
            return RampCurve.constant(timeLength, 0f);
        } else if (xorDecode("").equals(colorName)) {
            return RampCurve.constant(timeLength, 0.7f);
        } else if (xorDecode("").equals(colorName)) {
            return new RampCurve(timeLength, timeLength, timeLength, 1f, 0f, 0f);
        } else if (xorDecode("").equals(colorName)) {
            return new RampCurve(timeLength, timeLength, timeLength, 0f, 1f, 1f);
        } else if (xorDecode("").equals(colorName)) {
            return new RampCurve(timeLength, timeLength, timeLength, 0.7f, 1f, 1f);
        } else {
            return new RampCurve(timeLength / 2, timeLength * 3 / 4, timeLength, 1f, 0f, 1f);
        }
    }

    
    /**
     * Most position curves ramp linearly between two values over the whole length; (L, L, 0, 9) at
     * half the length gives 4.5. The six-value case holds 0 for the first two thirds of the
     * length, computed with integer division, and then rises to 13 at the end.
     */
    public static RampCurve createPositionCurve(long timeLength, String curveName) {
        if (xorDecode("").equals(curveName)) {
            return RampCurve.constant(timeLength, 0f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 0f, 3.5f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 0f, 9f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 0f, 13f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 2f, 9f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 5f, 15f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 6f, 0f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 9f, 0f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength * 2 / 3, timeLength * 2 / 3, timeLength, 0f, 0f, 13f);
        } else {
            return new RampCurve(timeLength, timeLength, 0f, 6f);
        }
    }

    
    /**
     * The scale curve is a constant 1, a growth from 0.2 to 1, a shrink from 1 to 0.2, or by
     * default a growth from 0.8 to 1.15, each over the full length.
     */
    public static RampCurve createScaleCurve(long timeLength, String curveName) {
        if (xorDecode("").equals(curveName)) {
            return RampCurve.constant(timeLength, 1f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, .2f, 1f);
        } else if (xorDecode("").equals(curveName)) {
            return new RampCurve(timeLength, timeLength, 1f, .2f);
        } else {
            return new RampCurve(timeLength, timeLength, .8f, 1.15f);
        }
    }

    
    /**
     * For non-negative input the result lies in [0, 1]. It falls linearly from 1 to 0 and back
     * every 2000 units of t × speed, shifted by phaseShiftRatio of that period. With speed 1 and
     * phase 0 it gives 1 at t 0, 0 at t 1000 and nearly 1 at t 1999.
     */
    public static float triangleWave(long t, float speed, float phaseShiftRatio) {
        final float amplitude = 1000f;
        final float p = 2f * amplitude;
        final float phase = phaseShiftRatio * p;
        float v = (t * speed + phase) % p - amplitude;
        return Math.abs(v) / amplitude;
    }
    
    
    /**
     * A sine wave scaled into [0, 1] that runs speed cycles per second. With speed 1 and phase 0
     * it gives 0.5 at t 0, 1 at t 250 and 0 at t 750.
     */
    public static float sineWave(long t, float speed, float phaseShiftRatio) {
        final float two = 2.0f;
        final float twoPI = (float) (two * Math.PI);
        final float secondsSinceStart = (t * speed) / 1000f;
        return ((1f + (float) Math.sin(twoPI * (secondsSinceStart + phaseShiftRatio))) / two);
    }

    
    /**
     * Each character is XORed with a key chosen by its index modulo 5, so applying the method
     * twice returns the input.
     */
    private static String xorDecode(String in) {
        char out[]=in.toCharArray();
        for (int i = 0, c = out.length; i < c; i++) {
            out[i] ^= ((i%5)==0)?0x5a:
                        ((i%5)==1)?0x55:
                        ((i%5)==2)?0x7c:
                        ((i%5)==3)?0x43:
                        0x4e;
        }
        return new String(out);
    }    
}
