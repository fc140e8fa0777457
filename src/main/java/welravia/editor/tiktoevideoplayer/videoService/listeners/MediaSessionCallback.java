/*
 * Routes media session commands, such as play, pause, skip and stop from headsets or system
 * controls, to the video service. Media button intents go to MediaButtonIntentReceiver first, and
 * its result tells the session whether the button was handled.
 */
package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import welravia.editor.tiktoevideoplayer.kxUtil.MediaButtonIntentReceiver;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    public final VideoService service;

    public MediaSessionCallback(VideoService service) {
        this.service = service;
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        return MediaButtonIntentReceiver.handleMediaButton(this.service, mediaButtonEvent);
    }

    @Override
    public void onPause() {
        // Each transport callback hands off to a VideoService helper that takes the service as its
        // argument.
        VideoService.pause(this.service);
    }

    @Override
    public void onPlay() {
        VideoService.resume(this.service);
    }

    @Override
    public void onSkipToNext() {
        VideoService.skipToNext(this.service);
    }

    @Override
    public void onSkipToPrevious() {
        VideoService.skipToPrevious(this.service);
    }

    @Override
    public void onStop() {
        this.service.stopPlayback();
    }

}
