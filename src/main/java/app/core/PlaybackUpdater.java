/*
 * A Runnable that re-posts itself every 500 ms on controlContainer to keep the player screen in
 * step with the player. Each tick hides the overlays after 3 s without interaction. If a player
 * exists, it refreshes the title and play/pause icon when the play state flips, and it updates the
 * time bar's item, duration or position. It also scrolls the playlist to the current index.
 */
package app.core;

import app.data.VideoItem;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;

public class PlaybackUpdater implements Runnable {
    public final PlayVideoActivity activity;

    public PlaybackUpdater(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long timeout = 3000;
        // Example: last interaction at 10000 ms and now 13500 ms gives 3500, which is above 3000,
        // so the overlays hide.
        if((System.currentTimeMillis() - PlayVideoActivity.getLastInteractionTime(activity)) > timeout) {
            PlayVideoActivity.hideOverlays(activity);
        }
        // Re-posting comes before the player checks, so the loop keeps running even while
        // getPlayer returns null.
        activity.controlContainer.postDelayed(this, 500);

        if(activity.playbackHolder.getPlayer() != null) {

            // play state changed: refresh title and play/pause icon
            if (activity.playbackHolder.getPlayer().getPlayWhenReady() != PlayVideoActivity.isPausedByUser(activity)) {
                // isPausedByUser holds the last play-when-ready value seen, so this block runs
                // once per change. A true value shows the pause icon.
                PlayVideoActivity.setPausedByUser(activity, activity.playbackHolder.getPlayer().getPlayWhenReady());
                if(activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setTitle(activity.playbackHolder.currentItem.title);
                }

                if(PlayVideoActivity.isPausedByUser(activity)) {
                    activity.playPauseIcon.showPause(false);
                } else {
                    activity.playPauseIcon.showPlay(false);
                }
            }

            //update time scrubber
            if(activity.previewTimeBar != null) {

                VideoItem videoItem = PlayVideoActivity.getMediaInfo(activity);

                // A new currentItem is adopted only when getPlaybackState() reports 3. Until then the
                // bar keeps tracking the position.
                if(videoItem != activity.playbackHolder.currentItem && activity.playbackHolder.getPlayer().getPlaybackState() == 3) {
                    if(activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().setTitle(activity.playbackHolder.currentItem.title);
                    }
                    PlayVideoActivity.setMediaInfo(activity, activity.playbackHolder.currentItem);
                    activity.previewTimeBar.setDuration(activity.playbackHolder.getPlayer().player.getDuration());

                } else {
                    // While the user drags the scrubber, seeking is true and the bar's position is
                    // not overwritten.
                    if(!activity.playbackHolder.seeking) {
                        activity.previewTimeBar.setPosition(activity.playbackHolder.getPlayer().getCurrentPosition());
                    }
                }
            }

            // update selection in playlist View
            if(PlayVideoActivity.getPlaylistPosition(activity) != activity.playbackHolder.getCurrentIndex()) {
                PlayVideoActivity.setPlaylistPosition(activity, activity.playbackHolder.getCurrentIndex());
                // The stored position is updated even for -1, which getCurrentIndex returns with
                // no service, but scrolling happens only for an index inside playQueue.
                if(PlayVideoActivity.getPlaylistPosition(activity) >= 0 && PlayVideoActivity.getPlaylistPosition(activity) < activity.playbackHolder.playQueue.size()) {
                    activity.playlistView.smoothScrollToPosition(PlayVideoActivity.getPlaylistPosition(activity));
                }
            }

        }
    }
}
