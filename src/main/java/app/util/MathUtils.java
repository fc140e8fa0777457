/*
 * A single float helper; interpolate does no clamping, so a fraction outside 0 to 1 goes past the
 * ends.
 */
package app.util;

public class MathUtils {
    /**
     * Linear interpolation from start towards end by fraction, added to base: with base equal to
     * start, 0 gives start and 1 gives end.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }
}
