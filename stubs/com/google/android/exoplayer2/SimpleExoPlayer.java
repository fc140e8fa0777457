// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing; hands every call to its state keeper ExoPlayerImpl.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class SimpleExoPlayer implements Player {

    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public final ExoPlayerImpl player;
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    public MediaSource mediaSource;

    /**
     * Only renderersFactory.context is used; the track selector, load control and DRM session
     * manager are ignored, unlike ExoPlayer.
     */
    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl, Object drmSessionManager) {
        player = new ExoPlayerImpl(renderersFactory.context, eventHandler);
    }

    public void addListener(Player.EventListener listener) {
        player.addListener(listener);
    }

    public boolean getPlayWhenReady() {
        return player.playWhenReady;
    }

    /**
     * ExoPlayer also requires that playback is not suppressed; this stub checks only playWhenReady
     * and the ready state.
     */
    public boolean isPlaying() {
        return player.playWhenReady && player.getPlaybackState() == 3;
    }

    public boolean getShuffleModeEnabled() {
        return player.shuffleModeEnabled;
    }

    public int getRepeatMode() {
        return player.repeatMode;
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }
}
