// Stand-in for ExoPlayer's ExtractorMediaSource: the media at a Uri (the player reads the Uri, field c).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource extends BaseMediaSource {

    public final Uri c;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, int minLoadableRetryCount,
             Handler eventHandler, int continueLoadingCheckIntervalBytes, AnalyticsCollector eventListener, String customCacheKey) {
        this.c = uri;
    }
}
