// Stand-in for ExoPlayer's BaseMediaSource: keeps the listeners it reports to (its eventDispatcher) and removes them.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public abstract class BaseMediaSource implements MediaSource {

    public final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();

    public void removeEventListener(AnalyticsCollector listener) {
        eventDispatcher.listenerAndHandlers.remove(listener);
    }
}
