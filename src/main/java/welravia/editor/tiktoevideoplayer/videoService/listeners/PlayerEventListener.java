package welravia.editor.tiktoevideoplayer.videoService.listeners;

import android.util.Log;

import c.h.b.a.H;
import c.h.b.a.h_2;
import c.h.b.a.x;
import c.h.b.a.z;

import app.core.PlaybackController;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

/**
 * Forwards a few player events to the owning VideoService. Callbacks with empty bodies ignore
 * their event.
 */
public class PlayerEventListener implements z.b_2 {

    public final VideoService service;

    public PlayerEventListener(VideoService service) {
        this.service = service;
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        // A shuffle mode change makes the service refresh.
        service.refresh();
    }

    @Override
    public void i() {
        // Clears the shared seeking flag whenever this callback fires.
        PlaybackController.instance.seeking = false;
    }

    @Override
    public void a(boolean isLoading) {}

    @Override
    public void a(H timeline, Object manifest, int reason) {}

    @Override
    public void a(c.h.b.a.h.B trackGroups, c.h.b.a.j.j trackSelections) {}

    @Override
    public void b(int repeatMode) {}

    @Override
    public void a(int reason) { }

    @Override
    public void a(x playbackParameters) { }

    @Override
    public void a(h_2 error) {
        Log.d("ZZ",error.getCause().toString());
        // Any player error moves on through the service's next action.
        service.handleAction("com.sdcdoe.videoplayer.next");

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

        // state 4: playback has ended
        if (playbackState == 4 && service.controller.playQueue.size() != 0 && VideoService.getPlayIndex(service) != -1) {

            // Guards the get below. An index equal to or past the queue size would throw
            // IndexOutOfBoundsException.
            if (VideoService.getPlayIndex(service) >= service.controller.playQueue.size()) {
                return;
            }
            service.controller.currentItem = service.controller.playQueue.get(VideoService.getPlayIndex(service));
            // Starts the item at the current play index from position 0.
            service.play(0, false);

        }

    }

}
