// Stand-in for ExoPlayer's ExoPlayerImpl: renders nothing, keeps play-when-ready, state, position, repeat and shuffle
// and reports their changes to the listeners; the duration comes from the file through MediaMetadataRetriever.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl {

    public final Context context;
    public final Handler handler;
    public final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    public boolean playWhenReady;
    public boolean shuffleModeEnabled;
    public int repeatMode;
    public int state = 1;
    public long duration;
    // position at the uptime 'since'; it runs on from there while playing
    public long position;
    public long since;
    private final Runnable tick = this::tick;

    public ExoPlayerImpl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        hold();
        this.playWhenReady = playWhenReady;
        for (Player.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
        schedule();
    }

    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        // Accepts only an ExtractorMediaSource; any other source throws ClassCastException.
        // ExoPlayer takes any MediaSource.
        Uri uri = ((ExtractorMediaSource) source).uri;
        hold();
        if (resetPosition) {
            position = 0;
        }
        setState(2);
        try {
            duration = readDuration(uri);
        } catch (Exception e) {
            duration = 0;
            setState(1);
            ExoPlaybackException error = new ExoPlaybackException(e);
            handler.post(() -> {
                for (Player.EventListener l : listeners) {
                    l.onPlayerError(error);
                }
            });
            return;
        }
        position = clamp(position);
        since = SystemClock.uptimeMillis();
        // Buffering and then ready are both reported within this call. ExoPlayer prepares on its
        // playback thread and reports ready later.
        setState(3);
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (Player.EventListener l : listeners) {
            l.onRepeatModeChanged(repeatMode);
        }
    }

    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (this.shuffleModeEnabled == shuffleModeEnabled) {
            return;
        }
        this.shuffleModeEnabled = shuffleModeEnabled;
        for (Player.EventListener l : listeners) {
            l.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
    }

    public void seekTo(long positionMs) {
        position = clamp(positionMs);
        since = SystemClock.uptimeMillis();
        if (state == 4 && position < duration) {
            setState(3);
        }
        // Reported at once within the call. ExoPlayer reports it only after its playback thread
        // has handled the seek.
        for (Player.EventListener l : listeners) {
            l.onSeekProcessed();
        }
        schedule();
    }

    public long getDuration() {
        return duration;
    }

    public int getPlaybackState() {
        getCurrentPosition();
        return state;
    }

    public long getCurrentPosition() {
        if (!running()) {
            return position;
        }
        long now = SystemClock.uptimeMillis();
        long pos = position + now - since;
        if (duration > 0 && pos >= duration) {
            position = duration;
            since = now;
            // Playback always ends here, whatever repeatMode is. With repeat one or all, ExoPlayer
            // would restart the item from zero.
            setState(4);
            return position;
        }
        return pos;
    }

    private boolean running() {
        return playWhenReady && state == 3;
    }

    // fixes the running position (without ending) before play-when-ready or the source changes
    private void hold() {
        long now = SystemClock.uptimeMillis();
        if (running()) {
            position = clamp(position + now - since);
        }
        since = now;
    }

    private long clamp(long positionMs) {
        long pos = Math.max(0, positionMs);
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    private void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        for (Player.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
        schedule();
    }

    // while playing a file of known length, checks for its end every 200 ms
    private void schedule() {
        handler.removeCallbacks(tick);
        if (running() && duration > 0) {
            handler.postDelayed(tick, 200);
        }
    }

    private void tick() {
        // The end is only noticed on a read of the position or state, or by this 200 ms tick, so
        // ENDED can come up to 200 ms after the file's length.
        getCurrentPosition();
        schedule();
    }

    private long readDuration(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            if (!new File(uri.getPath()).canRead()) {
                throw new FileNotFoundException(uri.getPath());
            }
        } else {
            context.getContentResolver().openFileDescriptor(uri, "r").close();
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        }
    }
}
