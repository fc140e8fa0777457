// Stand-in for ExoPlayer's ExtractorMediaSource: the media at a Uri (the player reads the Uri, field c).
package c.h.b.a.h;

import android.net.Uri;
import android.os.Handler;

import c.h.b.a.e.c_2;
import c.h.b.a.l.g;

public class h extends a_2 {

    public final Uri c;

    public h(Uri uri, g.a_2 dataSourceFactory, c_2 extractorsFactory, int minLoadableRetryCount,
             Handler eventHandler, int continueLoadingCheckIntervalBytes, c.h.b.a.a.a eventListener, String customCacheKey) {
        this.c = uri;
    }
}
