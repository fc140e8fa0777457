package app.interpolators;

import android.view.animation.Interpolator;

import app.util.MathUtils;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        // Spacing of the sample points over 0..1. Five values give a step of 0.25. At least two
        // values are needed for a finite step.
        this.step = 1.0f / (this.values.length - 1);
    }

    @Override
    public float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        // Segment index, capped at length minus two so values[min + 1] stays in bounds when f is
        // just below 1.
        int min = Math.min((int) (f * (this.values.length - 1)), this.values.length - 2);
        return MathUtils.interpolate(this.values[min + 1], this.values[min], (f - min * this.step) / this.step, this.values[min]);
    }
}
