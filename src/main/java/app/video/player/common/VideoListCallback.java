package app.video.player.common;

/**
 * Marks the adapters that show a list of videos.
 */
public interface VideoListCallback {
}
