// Stand-in for Picasso's RequestHandler and its Result (a bitmap or a stream).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public abstract class RequestHandler {

    // can handle the request
    public abstract boolean canHandleRequest(Request request);

    // loads the request
    public abstract Result load(Request request, int networkPolicy) throws IOException;

    // worth retrying after a failure
    public abstract boolean shouldRetry(boolean airplaneMode, NetworkInfo info);

    // supports retrying
    public abstract boolean supportsReplay();

    // number of retries
    public abstract int getRetryCount();

    public static class Result {

        public final Bitmap bitmap;
        public final InputStream stream;

        /**
         * loadedFrom and exifOrientation are dropped here; Picasso's Result keeps both and exposes
         * them.
         */
        public Result(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int exifOrientation) {
            this.bitmap = bitmap;
            this.stream = stream;
        }

        public Result(InputStream stream, Picasso.LoadedFrom loadedFrom) {
            this(null, stream, loadedFrom, 0);
        }
    }
}
