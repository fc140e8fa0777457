/*
 * Handler that turns queued media-button messages into player commands. A message with what 2
 * carries a command code in arg1 and a Context in obj. Codes 1, 2 and 3 map to toggle-pause, next
 * and previous, which are sent through MediaButtonIntentReceiver; other codes send nothing. After
 * any message, the receiver's shared wake lock is released and cleared once its handler has no
 * more what-2 messages queued.
 */
package app.media.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import welravia.editor.tiktoevideoplayer.kxUtil.MediaButtonIntentReceiver;

public final class MediaButtonHandler extends Handler
{
    @Override
    public void handleMessage(Message msg)
    {
        String command = null;
        // Messages with any other what send no command, but they still reach the wake-lock check
        // below.
        if (msg.what == 2)
        {
            // map arg1 to the player command to send
            switch (msg.arg1)
            {
                case 1:
                    command = "com.sdcdoe.videoplayer.togglepause";
                    break;
                case 2:
                    command = "com.sdcdoe.videoplayer.next";
                    break;
                case 3:
                    command = "com.sdcdoe.videoplayer.previous";
                    break;
            }
            if (command != null)
            {
                MediaButtonIntentReceiver.sendCommand((Context) (msg.obj), command);
            }
        }

        // The check is made on the receiver's static handler, so the lock stays held while further
        // button messages are still queued there.
        if (!MediaButtonIntentReceiver.handler.hasMessages(2))
        {
            // release the wake lock once no more messages are pending
            if (MediaButtonIntentReceiver.wakeLock != null)
            {
                MediaButtonIntentReceiver.wakeLock.release();
                MediaButtonIntentReceiver.wakeLock = null;
            }
        }
    }
}
