// Stand-in for ExoPlayer's TimeBar interface and its scrub listener.
package com.google.android.exoplayer2.ui;

public interface TimeBar {

    interface OnScrubListener {
        // scrub start
        void b(TimeBar timeBar, long position);

        // scrub move
        void a(TimeBar timeBar, long position);

        // scrub stop
        void a(TimeBar timeBar, long position, boolean canceled);
    }
}
