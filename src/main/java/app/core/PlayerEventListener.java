/*
 * Handles scrub gestures on the time bar. Starting a scrub marks the shared controller as seeking.
 * Stopping seeks the player to the chosen position and moves the bar there at once. Every event
 * counts as user interaction, which delays overlay hiding.
 */
package app.core;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.TimeBar;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;

public class PlayerEventListener implements TimeBar.OnScrubListener {
    public final PlayVideoActivity activity;

    public PlayerEventListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrubStart(TimeBar previewTimeBar, long position) {
        activity.playbackHolder.seeking = true;
        PlayVideoActivity.touchInteraction(activity);
    }

    @Override
    public void onScrubMove(TimeBar previewTimeBar, long position) {
        PlayVideoActivity.touchInteraction(activity);
    }

    @Override
    public void onScrubStop(TimeBar previewTimeBar, long position, boolean canceled) {
        SimpleExoPlayer player = activity.playbackHolder.getPlayer();
        // Notifies the analytics collector before seeking the inner player directly.
        player.analyticsCollector.notifySeekStarted();
        player.player.seekTo(position);
        activity.previewTimeBar.setPosition(position);
        PlayVideoActivity.touchInteraction(activity);
    }
}
