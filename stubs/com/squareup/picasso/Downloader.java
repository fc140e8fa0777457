// Stand-in for Picasso's Downloader: a real HTTP GET (HttpURLConnection); its Response is the body stream.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    /**
     * networkPolicy is ignored; Picasso's downloaders use it to skip or force the cache.
     */
    public Response load(Uri uri, int networkPolicy) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        int code = connection.getResponseCode();
        if (code >= 300) {
            connection.disconnect();
            throw new IOException(code + " " + connection.getResponseMessage());
        }
        // no disk cache here, so every response comes from the network
        return new Response(connection.getInputStream(), null, false, connection.getContentLengthLong());
    }

    public static class Response {

        public final InputStream stream;
        public final Bitmap bitmap;
        public final boolean cached;
        public final long contentLength;

        public Response(InputStream stream, Bitmap bitmap, boolean fromDisk, long contentLength) {
            this.stream = stream;
            this.bitmap = bitmap;
            this.cached = fromDisk;
            this.contentLength = contentLength;
        }
    }
}
