package london.secondscreen.ui;

import android.view.animation.Interpolator;

/**
 * A damped oscillation around the end value: it overshoots, swings back and settles at 1. Used by
 * the "bubble" click animation (AnimationBinding) to make a pressed button bounce.
 */
public class ButtonBounceInterpolator implements Interpolator {

    /**
     * How far the bounce swings; 0 gives no bounce at all.
     */
    private final double mAmplitude;
    /**
     * How many swings fit into the animation.
     */
    private final double mFrequency;

    public ButtonBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // An amplitude of 0 would divide by zero below; it means "no bounce", which is the
        // plain end state.
        if (mAmplitude <= 0) {
            return 1f;
        }
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
