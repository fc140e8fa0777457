// Stand-in for Picasso: starts a request for a URL; loads run on a background executor through the request
// handler NetworkRequestHandler (HTTP GET by the Downloader, download stats in Stats).
package com.squareup.picasso;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {

    public enum LoadedFrom {
        DISK,
        NETWORK
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Context context;
    public final NetworkRequestHandler requestHandler = new NetworkRequestHandler(new Downloader(), new Stats());

    public Picasso(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance; Picasso's with() hands back one shared singleton.
     */
    public static Picasso with(Context context) {
        return new Picasso(context.getApplicationContext());
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }
}
