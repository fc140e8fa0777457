/*
 * Glide listener that stores a loaded artwork bitmap on the video service and rebuilds the
 * foreground notification after the artwork changes. Both callbacks return false, so Glide goes on
 * with its normal handling of the target.
 */
package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

public class ArtworkLoadListener implements RequestListener {
    public final VideoService service;

    public ArtworkLoadListener(VideoService service) {
        this.service = service;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirst) {
        // The cast assumes the request was built to load a Bitmap.
        this.service.artwork = (Bitmap) resource;
        // The bitmap is stored either way, but the notification is only posted again when
        // serviceState.isActive() holds.
        if (!this.service.serviceState.isActive()) {
            return false;
        }
        this.service.startForeground(this.service.notificationId, VideoService.buildNotification(this.service));
        return false;
    }

    /**
     * A failed load leaves the previous artwork in place.
     */
    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirst) {
        return false;
    }
}
