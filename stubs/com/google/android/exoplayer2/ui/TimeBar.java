// Stand-in for ExoPlayer's TimeBar interface and its scrub listener.
package com.google.android.exoplayer2.ui;

public interface TimeBar {

    interface OnScrubListener {
        // scrub start
        void onScrubStart(TimeBar timeBar, long position);

        // scrub move
        void onScrubMove(TimeBar timeBar, long position);

        // scrub stop
        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
