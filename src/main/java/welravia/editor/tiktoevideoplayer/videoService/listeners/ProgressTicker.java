/*
 * Runs once a second on the service's handler, hiding the controls after a pause in touches and
 * keeping the play/pause button in step with the player.
 */
package welravia.editor.tiktoevideoplayer.videoService.listeners;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

public class ProgressTicker implements Runnable {

    public final VideoService service;

    public ProgressTicker(VideoService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // With the 1000 ms tick, controls hide between 4 and 5 seconds after the last touch.
        if (System.currentTimeMillis() - VideoService.getLastTouchTime(this.service) > 4000) {
            VideoService.hideControls(this.service);
        }
        if (VideoService.getPlayer(this.service) != null) {
            // The button is only redrawn when the playing state changes.
            if (this.service.playing != VideoService.getPlayer(this.service).isPlaying()) {
                this.service.playing = VideoService.getPlayer(this.service).isPlaying();
                if (this.service.playing) {
                    this.service.playPauseView.showPause(false);
                } else {
                    this.service.playPauseView.showPlay(false);
                }
            }
        }
        // Reposting keeps the tick going until it is removed from the handler.
        this.service.handler.postDelayed(this, 1000);
    }

}
