/*
 * Drives VideoService directly under Robolectric. Each test starts from a three-item queue of
 * empty 60 s files in the shared PlaybackController singleton and a freshly bound service. It then
 * exercises playback through notification actions, media-session callbacks, media-button
 * broadcasts, the floating popup window and opening a file from FirstActivity. The service's
 * intents are handed to onStartCommand by hand, and time is moved on with the main looper, so each
 * step's effect can be asserted right after it. PlaybackController.instance outlives a single
 * test, so setUp resets every field the tests read before anything runs.
 */
package welravia.editor.tiktoevideoplayer;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.core.BaseVideoActivity;
import app.core.PlaybackController;
import app.data.VideoItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import welravia.editor.tiktoevideoplayer.kxUtil.MediaButtonIntentReceiver;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class VideoServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    PlaybackController pc = PlaybackController.instance;
    VideoService service;
    SimpleExoPlayer player;

    @Before
    public void setUp() throws Exception {
        // Clears what an earlier test left in the shared controller and in static fields: a bound
        // service, a start waiting for a connection, a resume position, a remembered service
        // intent and the media-button wake lock.
        pc.service = null;
        pc.pendingStart = false;
        pc.lastPosition = 0;
        BaseVideoActivity.serviceIntent = null;
        MediaButtonIntentReceiver.wakeLock = null;
        pc.playQueue = new ArrayList<>();
        // Three items, v0, v1 and v2, each backed by an empty file with a 60 s duration; v0 is the
        // current one.
        for (int i = 0; i < 3; i++) {
            pc.playQueue.add(item("v" + i, true));
        }
        pc.currentItem = pc.playQueue.get(0);
        // pc.service is still null after binding, so tests that need the controller to reach the
        // service assign it themselves; openWithBeforeServiceConnects depends on this.
        service = ScreensTest.bindVideoService();
        player = service.getPlayer();
    }

    /**
     * Creates the empty file only when exists is true, so an item made with false points at a
     * missing file that the player cannot open; its duration is registered either way.
     */
    VideoItem item(String name, boolean exists) throws Exception {
        File f = new File(app.getFilesDir(), name + ".mp4");
        if (exists) {
            new FileOutputStream(f).close();
        }
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(f).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        VideoItem item = new VideoItem();
        item.path = f.getPath();
        item.title = name;
        return item;
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due in that span; this is
     * how playback time passes in these tests.
     */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    MediaSession.Callback session() {
        // Two reflective hops, through the session's mCallback and then that object's own
        // mCallback, reach the MediaSession.Callback the service registered, so tests can call it
        // directly.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(service.serviceState.session, "mCallback"), "mCallback");
    }

    void sendAction(Notification n, int action) {
        // Unwraps the intent saved in the action's PendingIntent and delivers it to onStartCommand
        // as the system would, with start id 1.
        service.onStartCommand(shadowOf(n.actions[action].actionIntent).getSavedIntent(), 0, 1);
    }

    // plays the queue item, foreground notification with title and actions; its actions pause, go next and previous
    @Test
    public void playsWithNotificationActions() {
        service.onStartCommand(new Intent(app, VideoService.class), 0, 1);
        service.play(0, false);
        assertTrue(player.isPlaying());
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("v0", n.extras.getString(Notification.EXTRA_TITLE));
        // Three actions: index 0 goes back, 1 toggles pause and play, and 2 goes forward, as the
        // steps below show.
        assertEquals(3, n.actions.length);
        sendAction(n, 1);
        assertFalse(player.getPlayWhenReady());
        n = shadowOf(service).getLastForegroundNotification();
        // While playback is paused, the toggle shows the platform play icon.
        assertEquals(android.R.drawable.ic_media_play, n.actions[1].getIcon().getResId());
        sendAction(n, 1);
        assertTrue(player.getPlayWhenReady());
        // The older notification n is reused; its actions keep working after the item changes.
        sendAction(n, 2);
        assertEquals(pc.playQueue.get(1), pc.currentItem);
        assertEquals("v1", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        // Two steps back from v1: first to v0, then from the start of the queue round to v2.
        sendAction(n, 0);
        sendAction(n, 0);
        assertEquals(pc.playQueue.get(2), pc.currentItem);
        assertTrue(player.isPlaying());
    }

    // at the end of an item: off stops at the end of the queue, all wraps, one repeats, shuffle plays on
    @Test
    public void endOfItemFollowsRepeatMode() {
        pc.currentItem = pc.playQueue.get(2);
        service.play(0, false);
        // Starting on the last item with repeat mode 0 (off), 60 s plus 500 ms runs it out: v2
        // stays current and the player reports state 4, ExoPlayer's STATE_ENDED.
        idle(60500);
        assertEquals(pc.playQueue.get(2), pc.currentItem);
        assertEquals(4, player.getPlaybackState());
        // Mode 2 is REPEAT_MODE_ALL, so replaying v2 to its end wraps round to v0, which keeps
        // playing.
        player.player.setRepeatMode(2);
        service.play(0, false);
        idle(60500);
        assertEquals(pc.playQueue.get(0), pc.currentItem);
        assertTrue(player.isPlaying());
        // Mode 1 is REPEAT_MODE_ONE: another 60 s brings v0 back to its own start, so the position
        // is under 1 s again.
        player.player.setRepeatMode(1);
        idle(60000);
        assertEquals(pc.playQueue.get(0), pc.currentItem);
        assertTrue(player.getCurrentPosition() < 1000);
        player.player.setRepeatMode(0);
        // Repeat off with shuffle on: at the end, playback carries on instead of stopping; which
        // item comes next is not checked.
        player.player.setShuffleModeEnabled(true);
        idle(60000);
        assertTrue(player.isPlaying());
    }

    // a player error moves on to the next item
    @Test
    public void playerErrorMovesOn() throws Exception {
        // Only the first item lacks its file. One looper pass delivers the player error, and the
        // service moves on to v1 and plays it.
        pc.playQueue.set(0, item("missing", false));
        pc.currentItem = pc.playQueue.get(0);
        service.play(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pc.playQueue.get(1), pc.currentItem);
        assertTrue(player.isPlaying());
    }

    // media-session controls pause, play, next, previous and stop
    @Test
    public void mediaSessionControls() {
        service.play(0, false);
        session().onPause();
        assertFalse(player.getPlayWhenReady());
        session().onPlay();
        assertTrue(player.isPlaying());
        session().onSkipToNext();
        assertEquals(pc.playQueue.get(1), pc.currentItem);
        session().onSkipToPrevious();
        assertEquals(pc.playQueue.get(0), pc.currentItem);
        // Stop does more than pause: it deactivates the session, leaves the foreground and stops
        // the service itself.
        session().onStop();
        assertFalse(player.getPlayWhenReady());
        assertFalse(service.serviceState.isActive());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // a media-button broadcast goes through MediaButtonIntentReceiver and MediaButtonHandler under a wake lock to the service
    @Test
    public void mediaButtonReachesService() {
        service.play(0, false);
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        // The broadcast reaches MediaButtonIntentReceiver, which runs when the looper idles.
        app.sendBroadcast(press);
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The wake lock was acquired exactly once and is released again by the time the looper is
        // idle.
        assertEquals(1, shadowOf(lock).getTimesHeld());
        assertFalse(lock.isHeld());
        // The receiver passes the key on as a start-service intent carrying ACTION_NEXT; the test
        // delivers that intent to the service itself.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(VideoService.ACTION_NEXT, command.getAction());
        service.onStartCommand(command, 0, 1);
        assertEquals(pc.playQueue.get(1), pc.currentItem);
    }

    // an unknown key or a key release is left alone
    @Test
    public void unknownMediaKeyIgnored() {
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Key A is not a media key, and an ACTION_UP of NEXT is a release. handleMediaButton
        // returns false for both, and the null checks after the looper runs confirm that no wake
        // lock was made and no service was started.
        assertFalse(MediaButtonIntentReceiver.handleMediaButton(app, key));
        key.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertFalse(MediaButtonIntentReceiver.handleMediaButton(app, key));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowPowerManager.getLatestWakeLock());
        assertNull(shadowOf(app).getNextStartedService());
    }

    // the popup button asks for the overlay permission, then the floating window plays on from the last position
    @Test
    public void popupFromPlayerScreen() throws Exception {
        // The player screen reaches the already bound service through the controller.
        pc.service = service;
        service.play(0, false);
        ActivityController<PlayVideoActivity> screen = Robolectric.buildActivity(PlayVideoActivity.class).setup();
        // Five seconds of playback, so the popup must resume at 5000 ms or later.
        idle(5000);
        // With the overlay permission denied, the popup button has to ask for it instead of
        // opening the window.
        ShadowSettings.setCanDrawOverlays(false);
        screen.get().findViewById(R.id.btn_popup).performClick();
        Intent ask = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertNull(service.floatingView);
        // The permission is granted before the result arrives, yet the result code is CANCELED, so
        // the permission state, not the code, is what lets the window open.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen.get()).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(screen.get().isFinishing());
        // The screen is torn down while the service keeps playing in the floating window.
        screen.pause().stop().destroy();
        WindowManager wm = (WindowManager) service.getSystemService(WindowManager.class);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(service.floatingView));
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 5000);
        View window = service.floatingView;
        int x = service.windowParams.x;
        int y = service.windowParams.y;
        long t = SystemClock.uptimeMillis();
        // A drag from (1,1) to (51,31): the 50 and 30 pixel moves are added to the window's x and
        // y.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 51, 31, 0));
        assertEquals(x + 50, service.windowParams.x);
        assertEquals(y + 30, service.windowParams.y);
        idle(1000);
        // The controls show straight after the drag; after a real 4.1 s wait and one more looper
        // second, both play/pause and close are hidden again.
        assertEquals(View.VISIBLE, service.playPauseButton.getVisibility());
        Thread.sleep(4100);
        idle(1000);
        assertEquals(View.GONE, service.playPauseButton.getVisibility());
        assertEquals(View.GONE, service.closeButton.getVisibility());
    }

    // opening a file with the service bound makes it the queue, asks for the overlay permission, closes the screen, then plays it in the popup
    @Test
    public void openWithBoundService() throws Exception {
        pc.service = service;
        ShadowSettings.setCanDrawOverlays(false);
        Uri file = Uri.fromFile(new File(app.getFilesDir(), "v1.mp4"));
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class, new Intent(Intent.ACTION_VIEW, file)).setup();
        // The opened file replaces the three-item queue and plays at once, and FirstActivity
        // finishes.
        assertEquals(1, pc.playQueue.size());
        assertEquals(file.toString(), pc.currentItem.path);
        assertTrue(player.isPlaying());
        assertTrue(first.get().isFinishing());
        Intent ask = shadowOf(first.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertNull(service.floatingView);
        ShadowSettings.setCanDrawOverlays(true);
        // As in the popup test, a CANCELED result with the permission now granted is enough to
        // open the floating window.
        shadowOf(first.get()).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNotNull(service.floatingView);
    }

    // with no service bound yet the file starts in the popup once the service connects
    @Test
    public void openWithBeforeServiceConnects() {
        ShadowSettings.setCanDrawOverlays(true);
        Uri file = Uri.fromFile(new File(app.getFilesDir(), "v2.mp4"));
        // Only create() runs, and with pc.service null the start is parked as pendingStart, so
        // nothing plays yet.
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class, new Intent(Intent.ACTION_VIEW, file)).create();
        assertTrue(pc.pendingStart);
        assertFalse(player.isPlaying());
        // Idling delivers the service connection, which sets pc.service, clears pendingStart and
        // starts the file in the popup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service, pc.service);
        assertFalse(pc.pendingStart);
        assertEquals(file.toString(), pc.currentItem.path);
        assertTrue(player.isPlaying());
        assertNotNull(service.floatingView);
        assertTrue(first.get().isFinishing());
    }
}
