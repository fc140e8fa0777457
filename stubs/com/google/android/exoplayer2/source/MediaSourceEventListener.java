// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher: the listeners of a media source, each with its handler.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MediaSourceEventListener {

    class EventDispatcher {

        public final Map<AnalyticsCollector, Handler> listenerAndHandlers = new LinkedHashMap<>();

        public void addEventListener(Handler handler, AnalyticsCollector listener) {
            listenerAndHandlers.put(listener, handler);
        }
    }
}
