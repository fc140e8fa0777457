// Stand-in for ExoPlayer's PlayerView: a plain FrameLayout that renders nothing; keeps its resize mode.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.h.b.a.z;

public class PlayerView extends FrameLayout {

    public int resizeMode;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // renders nothing, so the player is not kept
    public void setPlayer(z player) {
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
