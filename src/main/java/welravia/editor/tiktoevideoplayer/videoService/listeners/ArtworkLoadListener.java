package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.graphics.Bitmap;

import c.d.a.c.a_2;
import c.d.a.c.b.A;
import c.d.a.g.a.h;
import c.d.a.g.g;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

/**
 * Stores loaded artwork on the service and rebuilds the foreground notification with it.
 */
public class ArtworkLoadListener implements g {
    public final VideoService service;

    public ArtworkLoadListener(VideoService service) {
        this.service = service;
    }

    @Override
    public boolean a(Object resource, Object model, h target, a_2 dataSource, boolean isFirst) {
        this.service.artwork = (Bitmap) resource;
        // The bitmap is stored either way, but the notification is only posted again when
        // serviceState.isActive() holds.
        if (!this.service.serviceState.isActive()) {
            return false;
        }
        this.service.startForeground(this.service.notificationId, VideoService.buildNotification(this.service));
        // Returning false leaves normal delivery to the target in place.
        return false;
    }

    @Override
    public boolean a(A glideException, Object model, h target, boolean isFirst) {
        // Failed loads change nothing, so the previous artwork stays.
        return false;
    }
}
