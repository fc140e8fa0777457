// Stand-in for ExoPlayer's PlayerView: a plain FrameLayout that renders nothing; keeps its resize mode.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    public int resizeMode;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // renders nothing, so the player is not kept
    public void setPlayer(Player player) {
    }

    /**
     * Only stored here; ExoPlayer applies it to the view's content frame.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
