// Stand-in for ExoPlayer's BaseMediaSource: keeps the listeners it reports to (field b) and removes them (a).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public abstract class BaseMediaSource implements MediaSource {

    public final MediaSourceEventListener.EventDispatcher b = new MediaSourceEventListener.EventDispatcher();

    public void a(AnalyticsCollector listener) {
        b.a.remove(listener);
    }
}
