// Stand-in for GestureViews' GestureFrameLayout: a platform FrameLayout.
package com.alexvasilkov.gestures.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Handles no zoom or pan gestures, unlike GestureViews.
 */
public class GestureFrameLayout extends FrameLayout {
    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
