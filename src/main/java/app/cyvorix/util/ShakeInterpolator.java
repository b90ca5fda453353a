package app.cyvorix.util;

import android.view.animation.Interpolator;

/**
 * A damped shake: an oscillation of the given frequency whose amplitude decays over the run.
 */
public class ShakeInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public ShakeInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 the value is 0 and it settles towards 1; a larger amplitude makes the decay
        // slower.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
