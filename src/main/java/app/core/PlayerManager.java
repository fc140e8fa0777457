/*
 * Builds a player with adaptive track selection and a default data source, set to play as soon as
 * it is ready. prepare builds a fresh extractor media source from the shared controller's current
 * item. It swaps this source in for the player's previous one, moving the analytics listener
 * across, then hands it to the inner player. isPlaying and setPlayWhenReady tolerate a null
 * player.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.data.VideoItem;
import welravia.editor.tiktoevideoplayer.R;

public class PlayerManager {

    public Context context;
    public DataSource.Factory dataSourceFactory;
    public SimpleExoPlayer player;
    public PlaybackController playback;
    public DefaultTrackSelector trackSelector;

    public PlayerManager(Context context) {

        this.context = context;
        playback = PlaybackController.instance;

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The user agent for data requests is built from the app_name string.
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        player = new SimpleExoPlayer(new DefaultRenderersFactory(context), trackSelector, new DefaultLoadControl(), null);

        player.player.setPlayWhenReady(true);

    }

    /**
     * clearPlaylist and resetPosition pass straight to the inner player's prepare. With no
     * currentItem, the fixed fallback string is parsed as the URI.
     */
    public void prepare(boolean clearPlaylist, boolean resetPosition) {
        DefaultExtractorsFactory extractor = new DefaultExtractorsFactory();
        c.b.a.b.d_2.d(true);

        VideoItem videoToPlay = null;
        if(playback.currentItem != null) {
            videoToPlay = playback.currentItem;
        }

        String videoPath = "77777777777";

        if(videoToPlay != null) {
            videoPath = videoToPlay.path;
        }

        Uri mp4VideoUri = Uri.parse(videoPath);

        //This is the MediaSource representing the media to be played.
        BaseMediaSource mediaSource = new ExtractorMediaSource( mp4VideoUri, dataSourceFactory, extractor, -1, null, 1048576, null, null);

        // swap the player's media source, detaching the old one first
        MediaSource oldSource = player.mediaSource;
        // A new source is built on every call, so this branch always runs. The old source first
        // loses the analytics listener and the collector resets, then the new source is registered
        // with the player's event handler.
        if (oldSource != mediaSource) {
            if (oldSource != null) {
                ((BaseMediaSource) oldSource).removeEventListener(player.analyticsCollector);
                player.analyticsCollector.resetForNewMediaSource();
            }
            mediaSource.eventDispatcher.addEventListener(player.eventHandler, player.analyticsCollector);
            player.mediaSource = mediaSource;
        }
        player.player.prepare(mediaSource, clearPlaylist, resetPosition);
    }

    /**
     * Reports play-when-ready rather than whether frames are advancing; false when there is no
     * player.
     */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if(player == null) {
            return;
        }
        player.player.setPlayWhenReady(playWhenReady);
    }
}
