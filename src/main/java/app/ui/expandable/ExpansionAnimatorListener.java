/*
 * Drives an ExpandableLayout's expansion from a ValueAnimator by pushing each frame's animated
 * value into the layout.
 */
package app.ui.expandable;

import android.animation.ValueAnimator;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ExpansionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandableLayout layout;

    public ExpansionAnimatorListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must emit Float values, or this cast throws ClassCastException.
        layout.setExpansion((Float) valueAnimator.getAnimatedValue());
    }

}
