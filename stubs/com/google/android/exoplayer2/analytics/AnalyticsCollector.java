// Stand-in for ExoPlayer's AnalyticsCollector: the player's media-source listener; collects nothing.
package com.google.android.exoplayer2.analytics;

public class AnalyticsCollector {

    // seek started
    public void notifySeekStarted() {
    }

    // reset for a new media source
    public void resetForNewMediaSource() {
    }
}
