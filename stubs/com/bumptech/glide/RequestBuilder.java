// Stand-in for Glide's RequestBuilder: decodes an image (BitmapFactory) or else a video frame (MediaMetadataRetriever)
// off the main thread, then on the main thread tells the listeners and sets the bitmap on the view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class RequestBuilder {

    static final ExecutorService executor = Executors.newCachedThreadPool();
    // the latest request for each view (main thread only), so a reused view shows only its last load
    static final Map<ImageView, RequestBuilder> current = new WeakHashMap<>();

    public final Context context;
    public final String model;
    public final List<RequestListener> listeners = new ArrayList<>();
    public int width = Integer.MIN_VALUE;
    public int height = Integer.MIN_VALUE;
    public RequestOptions options;

    public RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder addListener(RequestListener listener) {
        listeners.add(listener);
        return this;
    }

    public void into(ImageView view) {
        current.put(view, this);
        start(view);
    }

    /**
     * Returns nothing. Glide's submit returns a FutureTarget that the caller can wait on or
     * cancel.
     */
    public void submit() {
        start(null);
    }

    private void start(ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        Target target = new Target();
        executor.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode();
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            GlideException failure = bitmap == null ? new GlideException("Failed to load " + model, error) : null;
            main.post(() -> deliver(view, target, result, failure));
        });
    }

    private void deliver(ImageView view, Target target, Bitmap bitmap, GlideException failure) {
        boolean handled = false;
        // Listeners of a superseded request are still told of its result. In Glide, into() clears
        // the view's previous request, so its listeners hear nothing.
        for (RequestListener l : listeners) {
            handled |= bitmap != null
                    ? l.onResourceReady(bitmap, model, target, DataSource.LOCAL, true)
                    : l.onLoadFailed(failure, model, target, true);
        }
        if (view != null && current.get(view) == this) {
            current.remove(view);
            if (bitmap != null && !handled) {
                view.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Decodes the file again on every request, with no memory or disk cache, unlike Glide.
     */
    private Bitmap decode() throws Exception {
        Uri uri = Uri.parse(model);
        boolean file = uri.getScheme() == null || uri.getScheme().equals("file");
        Bitmap bitmap;
        try (InputStream in = file ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            Object time = options == null ? null : options.options.get(VideoDecoder.TARGET_FRAME);
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(context, uri);
                bitmap = retriever.getFrameAtTime(time == null ? 0 : (Long) time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
        }
        if (bitmap == null) {
            throw new IOException("Neither an image nor a video frame: " + model);
        }
        if (width > 0 && height > 0) {
            // Stretches the bitmap to exactly width by height, ignoring its aspect ratio. Glide
            // downsamples and transforms while keeping the aspect ratio.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
