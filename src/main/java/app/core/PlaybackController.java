/*
 * Process-wide holder, reached through the static instance, for the play queue, history, current
 * item and the bound VideoService. Activities, PlayerManager and listeners share it.
 */
package app.core;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.data.VideoItem;
import app.folder.FolderInfo;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import java.util.ArrayList;

public class PlaybackController {
    public static final PlaybackController instance = new PlaybackController();

    public ArrayList<VideoItem> playQueue, history;

    public FolderInfo dataSource;

    /**
     * Stays null until VideoServiceConnection sets it; until then getCurrentIndex returns -1 and
     * getPlayer returns null.
     */
    public VideoService service;
    public VideoItem currentItem;

    public boolean prepared = false;
    public boolean seeking = false;
    public long lastPosition = 0;
    public boolean autoPlay = true;
    public boolean muted = false;
    /**
     * When true, VideoServiceConnection clears it and starts playback from 0 on connect.
     */
    public boolean pendingStart = false;

    public PlaybackController() {
        this.playQueue = new ArrayList<>();
        this.history = new ArrayList<>();
    }

    public int getCurrentIndex() {
        return service == null ? -1 : service.getCurrentIndex();
    }

    public SimpleExoPlayer getPlayer() {
        return service == null ? null : service.getPlayer();
    }
}
