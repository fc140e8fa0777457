/*
 * Receives media button broadcasts, maps each accepted key press to a numeric command and queues
 * it, together with the context, on the shared static handler. The wake lock is created once per
 * process and acquired on every accepted press. sendCommand starts VideoService with an action
 * string.
 */
package welravia.editor.tiktoevideoplayer.kxUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

import app.media.util.MediaButtonHandler;

import welravia.editor.tiktoevideoplayer.videoService.VideoService;

/**
 * Turns media button key presses into VideoService commands. Each press is queued on the static
 * handler under a partial wake lock, which MediaButtonHandler releases once the queue is empty.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    /**
     * Static, so presses from separate broadcasts share one queue.
     */
    public static MediaButtonHandler handler = new MediaButtonHandler();
    public static PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handleMediaButton(context, intent) && isOrderedBroadcast()) {
            // An ordered broadcast stops here once the key is taken, so lower-priority receivers
            // never see it.
            abortBroadcast();
        }
    }

    /**
     * Only key-down events of the known keys are taken: play/pause keys send 1, next 2, previous
     * 3 as arg1 of a what == 2 message. Returns whether the key was taken.
     */
    public static boolean handleMediaButton(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return false;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the down half of a press is used; its up event is refused.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        int command;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                command = 1;
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                command = 2;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                command = 3;
                break;
            default:
                return false;
        }

        // Created lazily on the first accepted press and kept in the static field after that.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VideoPlayer:MediaButton");
            // MediaButtonHandler releases once for any number of queued presses.
            wakeLock.setReferenceCounted(false);
        }
        // A partial wake lock keeps the CPU running, so queued presses are handled with the screen
        // off.
        wakeLock.acquire();

        // The context travels as the message object.
        Message msg = handler.obtainMessage(2, command, 0, context);
        handler.sendMessage(msg);
        return true;
    }

    public static void sendCommand(Context context, String action) {
        Intent intent = new Intent(context, VideoService.class);
        intent.setAction(action);
        context.startService(intent);
    }
}
