// Stand-in for ExoPlayer's PlayerControlView: a FrameLayout holding its child views from XML; hides and shows
// itself and tells the visibility listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public VisibilityListener visibilityListener;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // its child views come from XML and drive the player, so the player is not kept
    public void setPlayer(Player player) {
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void hide() {
        changeVisibility(GONE);
    }

    /**
     * ExoPlayer also schedules an automatic hide after its show timeout; this stub stays visible
     * until hide() is called.
     */
    public void show() {
        changeVisibility(VISIBLE);
    }

    private void changeVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(visibility);
        }
    }
}
