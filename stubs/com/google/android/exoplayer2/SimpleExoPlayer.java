// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing; hands every call to its state keeper ExoPlayerImpl.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class SimpleExoPlayer implements Player {

    public final Handler c_4 = new Handler(Looper.getMainLooper());
    public final ExoPlayerImpl b;
    public final AnalyticsCollector j = new AnalyticsCollector();
    public MediaSource o;

    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl, Object drmSessionManager) {
        b = new ExoPlayerImpl(renderersFactory.a, c_4);
    }

    public void a(Player.EventListener listener) {
        b.a(listener);
    }

    public boolean d() {
        return b.playWhenReady;
    }

    public boolean a() {
        return b.playWhenReady && b.k() == 3;
    }

    public boolean q() {
        return b.shuffle;
    }

    public int p() {
        return b.repeatMode;
    }

    public int k() {
        return b.k();
    }

    public long getCurrentPosition() {
        return b.getCurrentPosition();
    }

    public void a(long positionMs) {
        b.a(positionMs);
    }
}
