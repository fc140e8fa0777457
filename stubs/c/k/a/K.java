// Stand-in for Picasso's RequestHandler and its Result (a_2: a bitmap or a stream).
package c.k.a;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public abstract class K {

    // can handle the request
    public abstract boolean a(I request);

    // loads the request
    public abstract a_2 a(I request, int networkPolicy) throws IOException;

    // worth retrying after a failure
    public abstract boolean a(boolean airplaneMode, NetworkInfo info);

    // supports retrying
    public abstract boolean b();

    // number of retries
    public abstract int a();

    public static class a_2 {

        public final Bitmap a;
        public final InputStream b;

        public a_2(Bitmap bitmap, InputStream stream, D.b_2 loadedFrom, int exifOrientation) {
            this.a = bitmap;
            this.b = stream;
        }

        public a_2(InputStream stream, D.b_2 loadedFrom) {
            this(null, stream, loadedFrom, 0);
        }
    }
}
