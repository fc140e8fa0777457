/*
 * Fades one figure of a GeometricProgressView by copying each animated value into the figure's
 * paint alpha, then redrawing the view.
 */
package app.ui.progress;

import android.animation.ValueAnimator;

import net.bohush.geometricprogressview.GeometricProgressView;

public class FigureAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final FigureShape figure;
    public final GeometricProgressView view;

    public FigureAlphaListener(GeometricProgressView view, FigureShape figure) {
        this.view = view;
        this.figure = figure;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must emit Integer values, such as from ofInt over 0 to 255.
        figure.paint.setAlpha((Integer) valueAnimator.getAnimatedValue());
        view.invalidate();
    }

}
