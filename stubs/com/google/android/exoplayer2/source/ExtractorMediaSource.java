// Stand-in for ExoPlayer's ExtractorMediaSource: the media at a Uri (the player reads its uri).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource extends BaseMediaSource {

    public final Uri uri;

    /**
     * Keeps only the Uri; unlike ExoPlayer, it never registers eventListener with eventDispatcher.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, int minLoadableRetryCount,
             Handler eventHandler, int continueLoadingCheckIntervalBytes, AnalyticsCollector eventListener, String customCacheKey) {
        this.uri = uri;
    }
}
