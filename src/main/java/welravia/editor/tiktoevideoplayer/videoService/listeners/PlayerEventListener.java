/*
 * Reacts to ExoPlayer events for the video service. Shuffle changes refresh the service, a
 * finished seek clears the shared controller's seeking flag, an error sends the next action, and
 * the end of playback starts the queue item at the service's play index; other callbacks do
 * nothing.
 */
package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.core.PlaybackController;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

public class PlayerEventListener implements Player.EventListener {

    public final VideoService service;

    public PlayerEventListener(VideoService service) {
        this.service = service;
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        service.refresh();
    }

    @Override
    public void onSeekProcessed() {
        // ExoPlayer calls this once it has processed a seek, so the flag marks the seek as done.
        PlaybackController.instance.seeking = false;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onPositionDiscontinuity(int reason) { }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.d("ZZ",error.getCause().toString());
        // The error is logged under the ZZ tag, then the next action goes through the service's
        // own action handler, so playback moves on instead of halting.
        service.handleAction("com.sdcdoe.videoplayer.next");

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // state 4: playback has ended
        if (playbackState == 4 && service.controller.playQueue.size() != 0 && VideoService.getPlayIndex(service) != -1) {

            // An index past the queue end would make get throw IndexOutOfBoundsException.
            if (VideoService.getPlayIndex(service) >= service.controller.playQueue.size()) {
                return;
            }
            service.controller.currentItem = service.controller.playQueue.get(VideoService.getPlayIndex(service));
            // Starts the chosen item from position 0.
            service.play(0, false);

        }

    }

}
