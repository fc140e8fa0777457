package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import welravia.editor.tiktoevideoplayer.kxUtil.MediaButtonIntentReceiver;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

/**
 * Maps media session transport controls onto VideoService actions.
 */
public class MediaSessionCallback extends MediaSessionCompat.a_2 {

    public final VideoService service;

    public MediaSessionCallback(VideoService service) {
        this.service = service;
    }

    @Override
    public boolean a(Intent mediaButtonEvent) {
        // Media button intents go to MediaButtonIntentReceiver, and its result reports whether the
        // event was handled.
        return MediaButtonIntentReceiver.handleMediaButton(this.service, mediaButtonEvent);
    }

    @Override
    public void b() {
        VideoService.pause(this.service);
    }

    @Override
    public void c() {
        VideoService.resume(this.service);
    }

    @Override
    public void f() {
        VideoService.skipToNext(this.service);
    }

    @Override
    public void g() {
        VideoService.skipToPrevious(this.service);
    }

    @Override
    public void h() {
        // The stop control ends playback through stopPlayback rather than pausing.
        this.service.stopPlayback();
    }

}
