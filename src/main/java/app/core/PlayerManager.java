package app.core;

import android.content.Context;
import android.net.Uri;

import c.h.b.a.e.c_2;
import c.h.b.a.e_2;
import c.h.b.a.g_2;
import c.h.b.a.h.h;
import c.h.b.a.h.j;
import c.h.b.a.j.a_2;
import c.h.b.a.j.d_2;
import c.h.b.a.l.g;
import c.h.b.a.l.l;
import c.h.b.a.l.n;

import app.data.VideoItem;
import welravia.editor.tiktoevideoplayer.R;

/**
 * Owns one player and builds a fresh media source for playback.currentItem on each prepare.
 */
public class PlayerManager {

    public Context context;
    public g.a_2 dataSourceFactory;
    public c.h.b.a.F player;
    public PlaybackController playback;
    public d_2 trackSelector;

    public PlayerManager(Context context) {

        this.context = context;
        playback = PlaybackController.instance;

        l bandwidthMeter = new l();
        dataSourceFactory = new n(context, c.h.b.a.m.y.a(context, context.getString(R.string.app_name)));
        a_2.a_3 videoTrackSelectionFactory = new a_2.a_3(bandwidthMeter);
        trackSelector = new d_2(videoTrackSelectionFactory);

        player = new c.h.b.a.F(new g_2(context), trackSelector, new e_2(), null);

        player.b.b(true);

    }

    /**
     * clearPlaylist and resetPosition are passed unchanged to the final call on the player.
     */
    public void prepare(boolean clearPlaylist, boolean resetPosition) {
        c_2 extractor = new c_2();
        c.h.b.a.F player = this.player;

        g.a_2 mediaDataSourceFactory = dataSourceFactory;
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
        c.h.b.a.h.a_2 mediaSource = new h( mp4VideoUri, mediaDataSourceFactory, extractor, -1, null, 1048576, null, null);

        // swap the player's media source, detaching the old one first
        j oldSource = player.o;
        if (oldSource != mediaSource) {
            if (oldSource != null) {
                ((c.h.b.a.h.a_2) oldSource).a(player.j);
                player.j.e();
            }
            mediaSource.b.a(player.c_4, player.j);
            player.o = mediaSource;
        }
        player.b.a(mediaSource, clearPlaylist, resetPosition);
    }

    /**
     * False when no player exists.
     */
    public boolean isPlaying() {
        return player != null && player.d();
    }

    /**
     * Does nothing while player is null.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if(player == null) {
            return;
        }
        player.b.b(playWhenReady);
    }
}
