/*
 * Drives PlayVideoActivity's controls against a real VideoService player under Robolectric and
 * checks the player, window, audio and saved-setting state that results. setUp resets the shared
 * PlaybackController singleton. It then writes three small files into external storage, each with
 * a faked 60 000 ms duration, and queues them. It starts the service and plays index 0, and only
 * then builds the activity, so the screen is created with playback already running. The helpers
 * click views, fire a SeekBar's change listener as a user drag, read an icon drawable's icon field
 * and advance the main looper's clock.
 */
package welravia.editor.tiktoevideoplayer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.core.PlaybackController;
import app.data.VideoItem;
import app.media.util.AudioSettings;
import com.google.android.exoplayer2.SimpleExoPlayer;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PlayerScreenTest {
    /**
     * Static singleton shared with the code under test; it outlives each test, so every field
     * these tests depend on is rebuilt in setUp.
     */
    PlaybackController pc = PlaybackController.instance;
    VideoService service;
    SimpleExoPlayer player;
    ActivityController<PlayVideoActivity> controller;
    PlayVideoActivity screen;

    @Before
    public void setUp() throws Exception {
        // Cleared before the new service is built, so no service left from an earlier test is
        // reachable while the queue is rebuilt.
        pc.service = null;
        pc.seeking = false;
        pc.playQueue = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File f = new File(Environment.getExternalStorageDirectory(), "v" + i + ".mp4");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // A few bytes are enough because the file only has to exist; the duration comes
                // from the shadow metadata registered next.
                out.write(new byte[] {1, 2, 3});
            }
            // Robolectric decodes no media, so a duration of 60 000 ms is registered for each
            // path; the skip, time-bar max and scrub assertions all assume this 60 s length.
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
            VideoItem item = new VideoItem();
            item.path = f.getPath();
            item.title = "v" + i;
            pc.playQueue.add(item);
        }
        // Points the controller at the first queued item, the same index 0 that play is given
        // below.
        pc.currentItem = pc.playQueue.get(0);
        service = Robolectric.buildService(VideoService.class).create().get();
        pc.service = service;
        player = service.getPlayer();
        // Begins playback of queue index 0, so every test starts with a playing player before the
        // activity exists.
        service.play(0, false);
        // setup() runs create, start and resume, so the screen's listeners are attached and it is
        // in the resumed state before any click.
        controller = Robolectric.buildActivity(PlayVideoActivity.class).setup();
        screen = controller.get();
    }

    void click(int id) {
        screen.findViewById(id).performClick();
    }

    void drag(int id, int progress) {
        SeekBar bar = screen.findViewById(id);
        // Calls the listener directly with fromUser true, as a drag would; the bar's own progress
        // is not moved by this.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    Object icon(int id) {
        // Reads the icon field of the ImageView's drawable by reflection so it can be compared
        // with MaterialDrawableBuilder.IconValue constants.
        return ReflectionHelpers.getField(((android.widget.ImageView) screen.findViewById(id)).getDrawable(), "icon");
    }

    void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs everything that became due, so
        // delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // play/pause, -10 s clamped at 0, +10 s dropped past the end, next/previous
    @Test
    public void transportButtons() {
        assertTrue(player.isPlaying());
        click(R.id.btnPlayPause);
        assertFalse(player.getPlayWhenReady());
        // playPauseIcon.pause follows play-when-ready: it is false here after pausing and true
        // again after the second click below.
        assertFalse(screen.playPauseIcon.pause);
        player.seekTo(4000);
        // From 4000 ms a 10 s step back would give -6000, so the expected 0 shows the position is
        // clamped at the start.
        click(R.id.btn_skip_pre_10s);
        assertEquals(0, player.getCurrentPosition());
        player.seekTo(20000);
        click(R.id.btn_skip_next_10s);
        // 20 000 + 10 000 = 30 000.
        assertEquals(30000, player.getCurrentPosition());
        player.seekTo(55000);
        // 55 000 + 10 000 = 65 000 is past the 60 000 ms length, so the step is dropped and the
        // position stays at 55 000 instead of being clamped.
        click(R.id.btn_skip_next_10s);
        assertEquals(55000, player.getCurrentPosition());
        click(R.id.btnPlayPause);
        assertTrue(player.getPlayWhenReady());
        assertTrue(screen.playPauseIcon.pause);
        // Next moves from index 0 to index 1 and keeps playing.
        click(R.id.btn_skip_next);
        assertEquals(pc.playQueue.get(1), pc.currentItem);
        assertTrue(player.isPlaying());
        click(R.id.btn_skip_pre);
        // Two steps back from index 1 land on index 2, so previous from index 0 wraps round to the
        // last of the three items.
        click(R.id.btn_skip_pre);
        assertEquals(pc.playQueue.get(2), pc.currentItem);
    }

    // repeat button cycles off -> shuffle -> all -> one -> off with its icon
    @Test
    public void repeatCycle() {
        assertEquals(MaterialDrawableBuilder.IconValue.REPEAT_OFF, icon(R.id.btn_repeatMode));
        click(R.id.btn_repeatMode);
        // The first step turns on shuffle instead of a repeat mode.
        assertTrue(player.getShuffleModeEnabled());
        assertEquals(MaterialDrawableBuilder.IconValue.SHUFFLE, icon(R.id.btn_repeatMode));
        click(R.id.btn_repeatMode);
        assertFalse(player.getShuffleModeEnabled());
        // 2, 1 and 0 are the player's repeat-all, repeat-one and repeat-off values.
        assertEquals(2, player.getRepeatMode());
        assertEquals(MaterialDrawableBuilder.IconValue.REPEAT, icon(R.id.btn_repeatMode));
        click(R.id.btn_repeatMode);
        assertEquals(1, player.getRepeatMode());
        assertEquals(MaterialDrawableBuilder.IconValue.REPEAT_ONCE, icon(R.id.btn_repeatMode));
        click(R.id.btn_repeatMode);
        assertEquals(0, player.getRepeatMode());
        assertEquals(MaterialDrawableBuilder.IconValue.REPEAT_OFF, icon(R.id.btn_repeatMode));
    }

    // resize 0-4, rotation cycle saved, brightness >= 0.05 on the window, volume on the music stream
    @Test
    public void displaySettings() {
        // Each click advances the resize mode by one, and after 4 it wraps to 0, so five clicks
        // come back to the starting mode.
        for (int mode : new int[] {1, 2, 3, 4, 0}) {
            click(R.id.btnResize);
            assertEquals(mode, screen.playerView.resizeMode);
        }
        click(R.id.btn_btnRotation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        click(R.id.btn_btnRotation);
        // Two more clicks reach full-sensor, which is checked in AudioSettings to show the
        // orientation is saved, not just applied.
        click(R.id.btn_btnRotation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, AudioSettings.getInstance(screen).getSavedOrientation());
        // Progress 2 would map to 0.02, but the window's brightness is held at a floor of 0.05.
        drag(R.id.seekBar_brightness, 2);
        assertEquals(0.05f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        // Above the floor, progress maps as progress / 100: 70 gives 0.7.
        drag(R.id.seekBar_brightness, 70);
        assertEquals(0.7f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        drag(R.id.seekBar_volume, 5);
        // Volume progress maps one to one onto the STREAM_MUSIC index.
        assertEquals(5, ((AudioManager) screen.getSystemService(AudioManager.class)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // lock hides the controls behind the unlock button; night button toggles the overlay
    @Test
    public void lockAndNightOverlay() {
        // Locking hides the controls, shows the unlock button and requests sensor-portrait
        // orientation.
        click(R.id.btnLock);
        assertEquals(View.GONE, screen.playerControls.getVisibility());
        assertEquals(View.VISIBLE, screen.enableAllControlButton.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        // A tap on the control container must not bring the controls back while locked.
        click(R.id.layout_all_control_container);
        assertEquals(View.GONE, screen.playerControls.getVisibility());
        // Unlocking restores the controls, hides the unlock button and returns to full-sensor
        // orientation.
        click(R.id.btnEnableAllControl);
        assertEquals(View.VISIBLE, screen.playerControls.getVisibility());
        assertEquals(View.GONE, screen.enableAllControlButton.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, screen.getRequestedOrientation());
        assertEquals(View.GONE, screen.overlayView.getVisibility());
        click(R.id.btn_nightmode);
        assertEquals(View.VISIBLE, screen.overlayView.getVisibility());
        click(R.id.btn_nightmode);
        assertEquals(View.GONE, screen.overlayView.getVisibility());
    }

    // controls hide after 3 s idle; scrubbing the time bar shows the preview frame and seeks the player
    @Test
    public void idleHideAndScrub() throws Exception {
        // The tap restarts the hide timer; one looper second later the controls are still visible.
        click(R.id.layout_all_control_container);
        idle(1000);
        assertEquals(View.VISIBLE, screen.playerControls.getVisibility());
        // The looper clock only reaches 1.5 s in this test, so hiding after the 3 s delay depends
        // on the 3.1 s of real time slept here.
        Thread.sleep(3100);
        idle(500);
        assertEquals(View.GONE, screen.playerControls.getVisibility());
        assertEquals(View.GONE, screen.toolbar.getVisibility());
        SeekBar bar = screen.previewTimeBar;
        // The bar's max equals the 60 000 ms duration registered in setUp.
        assertEquals(60000, bar.getMax());
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        View frame = screen.findViewById(R.id.previewFrameLayout);
        l.onStartTrackingTouch(bar);
        assertTrue(pc.seeking);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The bar's own progress is set too, because calling the listener directly does not change
        // it.
        bar.setProgress(30000);
        l.onProgressChanged(bar, 30000, true);
        // Releasing hides the preview frame as INVISIBLE, so it keeps its layout space, seeks the
        // player to 30 000 ms and clears pc.seeking.
        l.onStopTrackingTouch(bar);
        assertEquals(View.INVISIBLE, frame.getVisibility());
        assertEquals(30000, player.getCurrentPosition());
        assertFalse(pc.seeking);
    }

    // the playlist panel shows the queue; tapping an item plays it, remove drops it
    @Test
    public void playlistPanel() {
        // Opens the playlist panel from the options menu; the panel's first child holds one
        // wrapper per queued item.
        shadowOf(screen).clickMenuItem(R.id.action_menu);
        ViewGroup column = (ViewGroup) screen.playlistView.getChildAt(0);
        assertEquals(3, column.getChildCount());
        // Wrapper index 2 is the third queued item, titled v2.
        View row = ((ViewGroup) column.getChildAt(2)).getChildAt(0);
        assertEquals("v2", ((TextView) row.findViewById(R.id.txtVideoTitle)).getText().toString());
        row.performClick();
        assertEquals(pc.playQueue.get(2), pc.currentItem);
        assertTrue(player.isPlaying());
        ((ViewGroup) column.getChildAt(0)).getChildAt(0).findViewById(R.id.btn_remove_to_playingList).performClick();
        assertEquals(2, pc.playQueue.size());
        assertEquals("v1", pc.playQueue.get(0).title);
        assertEquals(2, column.getChildCount());
    }

    // the menu's info dialog shows the current item; share offers it through the provider
    @Test
    public void infoAndShare() {
        // The dialog shows the item's duration string as stored, so it is set by hand here.
        pc.currentItem.duration = "01:00";
        shadowOf(screen).clickMenuItem(R.id.action_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("v0", ((TextView) dialog.findViewById(R.id.txtVideoTitle)).getText().toString());
        assertEquals(pc.currentItem.path, ((TextView) dialog.findViewById(R.id.txtLocation_value)).getText().toString());
        assertEquals("01:00", ((TextView) dialog.findViewById(R.id.txtDuration_value)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI uses the app's provider authority, an external segment and then the file
        // name relative to external storage.
        assertEquals(Uri.parse("content://welravia.editor.tiktoevideoplayer.provider/external/v0.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // with background audio off leaving the screen pauses; the button turns it on and playback goes on
    @Test
    public void backgroundAudio() {
        // Background audio starts off, so pausing and stopping the screen pauses the player.
        controller.pause().stop();
        assertFalse(player.getPlayWhenReady());
        // A new screen is built because the old one is stopped; the player is still paused, so one
        // click resumes it.
        controller = Robolectric.buildActivity(PlayVideoActivity.class).setup();
        screen = controller.get();
        click(R.id.btnPlayPause);
        assertTrue(player.getPlayWhenReady());
        // Turns background audio on, both in the saved settings and in the live service flag.
        click(R.id.btn_bgAudio);
        assertTrue(AudioSettings.getInstance(screen).isBackgroundAudioEnabled());
        assertTrue(service.backgroundAudio);
        controller.pause().stop();
        // With the setting on, leaving the screen keeps the player playing.
        assertTrue(player.isPlaying());
    }
}
