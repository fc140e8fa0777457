// Stand-in for ExoPlayer's Player interface: the type the views take, and its event listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    interface EventListener {
        void a(Timeline timeline, Object manifest, int reason);

        void a(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void b(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void a(ExoPlaybackException error);

        void a(int reason);

        void a(PlaybackParameters playbackParameters);

        void i();
    }
}
