// Stand-in for Picasso's Downloader: a real HTTP GET (HttpURLConnection); the response (a_2) is the body stream.
package c.k.a;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class r {

    public a_2 a(Uri uri, int networkPolicy) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        int code = connection.getResponseCode();
        if (code >= 300) {
            connection.disconnect();
            throw new IOException(code + " " + connection.getResponseMessage());
        }
        // no disk cache here, so every response comes from the network
        return new a_2(connection.getInputStream(), null, false, connection.getContentLengthLong());
    }

    public static class a_2 {

        public final InputStream a;
        public final Bitmap b;
        public final boolean c;
        public final long d;

        public a_2(InputStream stream, Bitmap bitmap, boolean fromDisk, long contentLength) {
            this.a = stream;
            this.b = bitmap;
            this.c = fromDisk;
            this.d = contentLength;
        }
    }
}
