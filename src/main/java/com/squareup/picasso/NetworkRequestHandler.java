package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Request handler that accepts only http and https URIs and tags each result as coming from disk
 * or network.
 */
public class NetworkRequestHandler extends RequestHandler {

    public final Downloader a;
    public final Stats b;

    @Override
    public boolean a(Request request) {
        String scheme = request.e.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override
    public RequestHandler.Result a(Request request, int networkPolicy) throws IOException {
        Downloader.Response response = a.a(request.e, request.d);
        if (response == null) {
            return null;
        }

        // A true c flag on the response marks it as served from disk; anything else counts as
        // network.
        Picasso.LoadedFrom loadedFrom = response.c ? Picasso.LoadedFrom.DISK : Picasso.LoadedFrom.NETWORK;

        Bitmap bitmap = response.b;
        if (bitmap != null) {
            Utils.a(bitmap, "bitmap == null");
            return new RequestHandler.Result(bitmap, null, loadedFrom, 0);
        }

        InputStream is = response.a;
        if (is == null) {
            return null;
        }
        // A disk response whose d is 0 fails with ContentLengthException instead of returning an empty stream.
        if (loadedFrom == Picasso.LoadedFrom.DISK && response.d == 0L) {
            Utils.a(is);
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        // Only network reads with a positive d are reported, as message 4 carrying d as a Long.
        if (loadedFrom == Picasso.LoadedFrom.NETWORK && response.d > 0L) {
            // report the downloaded size
            Handler handler = b.c_4;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(response.d)));
        }
        return new RequestHandler.Result(is, loadedFrom);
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

    public NetworkRequestHandler(Downloader downloader, Stats stats) {
        this.a = downloader;
        this.b = stats;
    }

    static class ContentLengthException extends IOException {
        public ContentLengthException(String message) {
            super(message);
        }
    }
}
