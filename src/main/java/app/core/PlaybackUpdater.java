package app.core;

import app.data.VideoItem;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;

/**
 * Self-rescheduling UI tick. Every 500 ms it hides overlays after 3000 ms without interaction and
 * syncs play state, time bar and playlist selection.
 */
public class PlaybackUpdater implements Runnable {
    public final PlayVideoActivity activity;

    public PlaybackUpdater(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long timeout = 3000;
        if((System.currentTimeMillis() - activity.getLastInteractionTime()) > timeout) {
            activity.hideOverlays();
        }
        // Reposted before the player checks, so the loop keeps running while no player exists.
        activity.controlContainer.postDelayed(this, 500);

        if(activity.playback.getPlayer() != null) {

            // play state changed: refresh title and play/pause icon
            if (activity.playback.getPlayer().d() != activity.isPausedByUser()) {
                activity.setPausedByUser(activity.playback.getPlayer().d());
                if(activity.getTitleView() != null) {
                    activity.getTitleView().a(activity.playback.currentItem.title);
                }

                if(activity.isPausedByUser()) {
                    activity.playPauseIcon.a(false);
                } else {
                    activity.playPauseIcon.b(false);
                }
            }

            //update time scrubber
            if(activity.previewTimeBar != null) {

                VideoItem videoItem = activity.getMediaInfo();

                // A new currentItem is adopted only when k() reports 3. Until then the bar keeps
                // tracking the position.
                if(videoItem != activity.playback.currentItem && activity.playback.getPlayer().k() == 3) {
                    if(activity.getTitleView() != null) {
                        activity.getTitleView().a(activity.playback.currentItem.title);
                    }
                    activity.setMediaInfo(activity.playback.currentItem);
                    activity.previewTimeBar.setDuration(activity.playback.getPlayer().b.getDuration());

                } else {
                    if(!activity.playback.seeking) {
                        activity.previewTimeBar.setPosition(activity.playback.getPlayer().getCurrentPosition());
                    }
                }
            }

            // update selection in playlist View
            if(activity.getPlaylistPosition() != activity.playback.getCurrentIndex()) {
                activity.setPlaylistPosition(activity.playback.getCurrentIndex());
                if(activity.getPlaylistPosition() >= 0 && activity.getPlaylistPosition() < activity.playback.playQueue.size()) {
                    activity.playlistView.smoothScrollToPosition(activity.getPlaylistPosition());
                }
            }

        }
    }
}
