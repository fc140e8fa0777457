// Stand-in for ExpandableLayout: a FrameLayout whose height (or width) is its content's times the expansion fraction.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.expandable.ExpandableLayoutStyleable;
import app.ui.expandable.ExpansionAnimatorListener;

public class ExpandableLayout extends FrameLayout {
    private static final int COLLAPSED = 0;
    private static final int COLLAPSING = 1;
    private static final int EXPANDING = 2;
    private static final int EXPANDED = 3;

    /**
     * Told the fraction (0 collapsed .. 1 expanded) and state (0 collapsed, 1 collapsing,
     * 2 expanding, 3 expanded) on every change.
     */
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private final int duration;
    private final float parallax;
    private final int orientation;
    private float expansion;
    private int state;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ExpandableLayoutStyleable.ExpandableLayout);
        duration = a.getInt(ExpandableLayoutStyleable.ExpandableLayout_el_duration, 300);
        expansion = a.getBoolean(ExpandableLayoutStyleable.ExpandableLayout_el_expanded, false) ? 1 : 0;
        parallax = a.getFloat(ExpandableLayoutStyleable.ExpandableLayout_el_parallax, 1);
        orientation = a.getInt(ExpandableLayoutStyleable.ExpandableLayout_android_orientation, LinearLayout.VERTICAL);
        a.recycle();
        state = expansion == 0 ? COLLAPSED : EXPANDED;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    /** Toggles, animating to expanded or collapsed. */
    public void toggle() {
        // The library also offers expand, collapse and setExpanded, with or without animation;
        // this stub has only the animated toggle.
        animateTo(state == EXPANDING || state == EXPANDED ? 0 : 1);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        // The library's animator uses a FastOutSlowIn interpolator by default and lets it be
        // replaced; this one keeps ValueAnimator's default interpolator.
        animator.addUpdateListener(new ExpansionAnimatorListener(this));
        animator.start();
    }

    public void setExpansion(float expansion) {
        if (this.expansion == expansion) {
            return;
        }
        float delta = expansion - this.expansion;
        if (expansion == 0) {
            state = COLLAPSED;
        } else if (expansion == 1) {
            state = EXPANDED;
        } else {
            state = delta < 0 ? COLLAPSING : EXPANDING;
        }
        // The library also sets the layout to GONE when the fraction reaches 0 and to VISIBLE
        // otherwise; this stub never changes visibility.
        this.expansion = expansion;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    /** Measures the content at full size, then keeps only the expanded part; parallax slides the content with it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        int size = horizontal ? width : height;
        int hidden = size - Math.round(size * expansion);
        float shift = -hidden * parallax;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontal) {
                child.setTranslationX(shift);
            } else {
                child.setTranslationY(shift);
            }
        }
        if (horizontal) {
            setMeasuredDimension(width - hidden, height);
        } else {
            setMeasuredDimension(width, height - hidden);
        }
    }
}
