/*
 * Loads images for http and https URIs through the given Downloader and wraps the response as
 * either a bitmap result or a stream result. A bitmap in the response wins. Otherwise the stream
 * is returned, after an empty disk response is rejected and a network size is reported to stats.
 * Picasso may retry a failed load twice and can replay the request.
 */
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

    public final Downloader downloader;
    public final Stats stats;

    @Override
    public boolean canHandleRequest(Request request) {
        // The scheme comparison is exact, so an upper-case scheme is not taken.
        String scheme = request.uri.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        Downloader.Response response = downloader.load(request.uri, request.networkPolicy);
        // No response means no result, and null goes back to the caller.
        if (response == null) {
            return null;
        }

        // A true cached flag on the response marks it as served from disk; anything else counts as
        // network.
        Picasso.LoadedFrom loadedFrom = response.cached ? Picasso.LoadedFrom.DISK : Picasso.LoadedFrom.NETWORK;

        Bitmap bitmap = response.bitmap;
        if (bitmap != null) {
            Utils.checkNotNull(bitmap, "bitmap == null");
            return new RequestHandler.Result(bitmap, null, loadedFrom, 0);
        }

        InputStream is = response.stream;
        if (is == null) {
            return null;
        }
        // A disk response whose contentLength is 0 fails with ContentLengthException instead of
        // returning an empty stream.
        if (loadedFrom == Picasso.LoadedFrom.DISK && response.contentLength == 0L) {
            // The stream is closed before throwing, since no result will hold it.
            Utils.closeQuietly(is);
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        // Only network reads with a positive contentLength are reported, as message 4 carrying
        // contentLength as a Long.
        if (loadedFrom == Picasso.LoadedFrom.NETWORK && response.contentLength > 0L) {
            // report the downloaded size
            Handler handler = stats.handler;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(response.contentLength)));
        }
        return new RequestHandler.Result(is, loadedFrom);
    }

    @Override
    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        // A null NetworkInfo counts as usable, so the check passes when connectivity cannot be
        // read.
        return info == null || info.isConnected();
    }

    @Override
    public boolean supportsReplay() {
        return true;
    }

    @Override
    public int getRetryCount() {
        return 2;
    }

    /**
     * Both collaborators are final and kept for the handler's whole lifetime.
     */
    public NetworkRequestHandler(Downloader downloader, Stats stats) {
        this.downloader = downloader;
        this.stats = stats;
    }

    /**
     * A separate IOException subtype, so a caller can tell an empty disk body apart from other
     * read failures.
     */
    static class ContentLengthException extends IOException {
        public ContentLengthException(String message) {
            super(message);
        }
    }
}
