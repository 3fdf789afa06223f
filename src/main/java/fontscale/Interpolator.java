/*
 * Maps a value from one float range onto another in three steps: find its fraction within the
 * input range, clamp that fraction to 0..1, then interpolate across the output range. All calls go
 * through one shared instance.
 */
package fontscale;

public final class Interpolator {
    public static final Interpolator instance = new Interpolator();

    private Interpolator() {}

    /**
     * Example: remap(0, 100, 10, 20, 25) finds the fraction 1.5, clamps it to 1 and returns 100.
     * For any non-NaN input the result therefore stays between start and stop.
     */
    public final float remap(float start, float stop, float inputStart, float inputStop, float value) {
        return this.lerp(start, stop, Math.max(0.0f, Math.min(1.0f, this.inverseLerp(inputStart, inputStop, value))));
    }

    public final float lerp(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }

    public final float inverseLerp(float start, float stop, float value) {
        // Equal bounds would divide by zero, so the fraction is fixed at 0 and remap then returns
        // start.
        return start == stop ? 0.0f : (value - start) / (stop - start);
    }
}
