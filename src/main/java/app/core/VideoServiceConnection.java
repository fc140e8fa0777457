/*
 * Stores the bound VideoService in the shared PlaybackController and resumes playback if overlay
 * permission was already granted. A pending start plays from 0 instead, checks overlay permission
 * with a prompt, and finishes the activity.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

public class VideoServiceConnection implements ServiceConnection {
    public final BaseVideoActivity activity;

    public VideoServiceConnection(BaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        PlaybackController.instance.service = ((VideoService.LocalBinder)service).getService();
        if(activity.overlayGranted) {
            activity.resumePlayback();
        }

        if (activity.playback.pendingStart) {
            // Cleared before playing so a later reconnect does not start again.
            activity.playback.pendingStart = false;
            activity.playback.service.play(0L, false);
            activity.checkOverlayPermission(activity, true);
            activity.finish();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
