/*
 * Animates one progress figure's opacity: every animator frame sets the figure's paint alpha and
 * asks the owning view to redraw.
 */
package app.ui.progress;

import android.animation.ValueAnimator;

import net.bohush.geometricprogressview.GeometricProgressView;

public class FigureFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final FigureShape figure;
    public final GeometricProgressView view;

    public FigureFadeListener(GeometricProgressView view, FigureShape figure) {
        this.view = view;
        this.figure = figure;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an Integer-valued animator; a Float animator would throw here.
        figure.paint.setAlpha( (Integer) valueAnimator.getAnimatedValue());
        view.invalidate();
    }

}
