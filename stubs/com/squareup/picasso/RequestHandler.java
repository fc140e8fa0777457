// Stand-in for Picasso's RequestHandler and its Result (a bitmap or a stream).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public abstract class RequestHandler {

    // can handle the request
    public abstract boolean a(Request request);

    // loads the request
    public abstract Result a(Request request, int networkPolicy) throws IOException;

    // worth retrying after a failure
    public abstract boolean a(boolean airplaneMode, NetworkInfo info);

    // supports retrying
    public abstract boolean b();

    // number of retries
    public abstract int a();

    public static class Result {

        public final Bitmap a;
        public final InputStream b;

        public Result(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int exifOrientation) {
            this.a = bitmap;
            this.b = stream;
        }

        public Result(InputStream stream, Picasso.LoadedFrom loadedFrom) {
            this(null, stream, loadedFrom, 0);
        }
    }
}
