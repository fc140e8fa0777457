// Stand-in for ExoPlayer's PlayerControlView: a FrameLayout holding its child views from XML; hides (b) and shows (j)
// itself and tells the visibility listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.h.b.a.z;

public class PlayerControlView extends FrameLayout {

    public interface VisibilityListener {
        void a(int visibility);
    }

    public z player;
    public VisibilityListener visibilityListener;

    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(z player) {
        this.player = player;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void b() {
        changeVisibility(GONE);
    }

    public void j() {
        changeVisibility(VISIBLE);
    }

    private void changeVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.a(visibility);
        }
    }
}
