package c.k.a;

import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Request handler that accepts only http and https URIs and tags each result as coming from disk
 * or network.
 */
public class z extends K {

    public final r a;
    public final N b;

    @Override
    public boolean a(I request) {
        String scheme = request.e.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override
    public K.a_2 a(I request, int networkPolicy) throws IOException {
        r.a_2 response = a.a(request.e, request.d);
        if (response == null) {
            return null;
        }

        // A true c flag on the response marks it as served from disk; anything else counts as
        // network.
        D.b_2 loadedFrom = response.c ? D.b_2.DISK : D.b_2.NETWORK;

        Bitmap bitmap = response.b;
        if (bitmap != null) {
            U.a(bitmap, "bitmap == null");
            return new K.a_2(bitmap, null, loadedFrom, 0);
        }

        InputStream is = response.a;
        if (is == null) {
            return null;
        }
        // A disk response whose d is 0 fails with z.a_2 instead of returning an empty stream.
        if (loadedFrom == D.b_2.DISK && response.d == 0L) {
            U.a(is);
            throw new z.a_2("Received response with 0 content-length header.");
        }
        // Only network reads with a positive d are reported, as message 4 carrying d as a Long.
        if (loadedFrom == D.b_2.NETWORK && response.d > 0L) {
            // report the downloaded size
            Handler handler = b.c_4;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(response.d)));
        }
        return new K.a_2(is, loadedFrom);
    }

    @Override
    public boolean a(boolean airplaneMode, NetworkInfo info) {
        // A null NetworkInfo counts as usable, so the check passes when connectivity cannot be
        // read.
        return info == null || info.isConnected();
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public int a() {
        return 2;
    }

    public z(r downloader, N stats) {
        this.a = downloader;
        this.b = stats;
    }

    static class a_2 extends IOException {
        public a_2(String message) {
            super(message);
        }
    }
}
