// Stand-in for Picasso's RequestCreator: shows the placeholder, loads the URL off the main thread through the
// NetworkRequestHandler, and sets the bitmap on the view on the main thread (a failure leaves the placeholder).
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestCreator {

    // the latest request for each view (main thread only), so a reused view shows only its last load
    static final Map<ImageView, RequestCreator> current = new WeakHashMap<>();

    public final Picasso picasso;
    public final Uri uri;
    public boolean setPlaceholder = true;
    public int placeholderResId;
    public Drawable placeholderDrawable;

    public RequestCreator(Picasso picasso, String url) {
        this.picasso = picasso;
        this.uri = Uri.parse(url);
    }

    /**
     * The callback is never called, and there is no memory cache, so each call goes to the
     * network; Picasso reports success or error to the callback and serves repeat loads from its
     * cache.
     */
    public void into(ImageView view, Callback callback) {
        current.put(view, this);
        if (setPlaceholder) {
            if (placeholderResId != 0) {
                view.setImageResource(placeholderResId);
            } else if (placeholderDrawable != null) {
                view.setImageDrawable(placeholderDrawable);
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        Picasso.executor.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = load(new Request(uri, 0));
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (current.get(view) != this) {
                    return;
                }
                current.remove(view);
                if (result != null) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    private Bitmap load(Request request) throws IOException {
        NetworkRequestHandler handler = picasso.requestHandler;
        if (!handler.canHandleRequest(request)) {
            throw new IOException("Unsupported uri: " + uri);
        }
        int retries = handler.getRetryCount();
        while (true) {
            try {
                RequestHandler.Result result = handler.load(request, request.networkPolicy);
                if (result == null) {
                    return null;
                }
                if (result.bitmap != null) {
                    return result.bitmap;
                }
                try (InputStream in = result.stream) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                // Retries straight away in this loop; Picasso instead hands the retry back to its
                // dispatcher, which runs it after a delay.
                if (retries-- <= 0 || !handler.supportsReplay() || !handler.shouldRetry(airplaneMode(), networkInfo())) {
                    throw e;
                }
            }
        }
    }

    private boolean airplaneMode() {
        return Settings.Global.getInt(picasso.context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    private NetworkInfo networkInfo() {
        ConnectivityManager manager = (ConnectivityManager) picasso.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
