/*
 * Runs playback as a foreground service. Activities either bind through LocalBinder or start it
 * with an action string, and play, skip and pause all finish by rebuilding the notification
 * through refresh. The queue and the current item live in the shared controller, so next, previous
 * and the end-of-item choice all work from the index of currentItem in playQueue. The listeners in
 * videoService.listeners reach the service's state through the static accessors. The floating
 * window exists only between openPopup and closePopup, and isPopupMode tests for it by whether
 * floatingView is set.
 */
package welravia.editor.tiktoevideoplayer.videoService;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import app.core.PlaybackController;
import app.core.PlayerManager;
import app.data.VideoItem;
import app.media.util.AudioSettings;
import app.player.core.ui.PlayPauseIcon;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;
import welravia.editor.tiktoevideoplayer.R;
import welravia.editor.tiktoevideoplayer.videoService.listeners.ArtworkLoadListener;
import welravia.editor.tiktoevideoplayer.videoService.listeners.DragTouchListener;
import welravia.editor.tiktoevideoplayer.videoService.listeners.MediaSessionCallback;
import welravia.editor.tiktoevideoplayer.videoService.listeners.PlayerEventListener;
import welravia.editor.tiktoevideoplayer.videoService.listeners.ProgressTicker;
import welravia.editor.tiktoevideoplayer.videoService.listeners.TouchInterceptLayout;

import java.util.Random;

/**
 * Plays PlaybackController.instance.currentItem in the foreground, with a notification, a media
 * session and an optional floating popup window.
 */
public class VideoService extends Service {

    /**
     * Action strings carried by notification buttons and start intents; handleAction switches on
     * exactly these values.
     */
    public static final String ACTION_TOGGLE_PAUSE = "com.sdcdoe.videoplayer.togglepause";
    public static final String ACTION_NEXT = "com.sdcdoe.videoplayer.next";
    public static final String ACTION_PREVIOUS = "com.sdcdoe.videoplayer.previous";
    /**
     * Channel id, created in onCreate on Android O and later and passed to the notification
     * builder there.
     */
    public static final String CHANNEL_ID = "video_playback";

    public final IBinder binder = new LocalBinder();
    /**
     * Read once when the service is constructed, so the service keeps using that controller object
     * for its queue and current item.
     */
    public PlaybackController controller = PlaybackController.instance;
    /**
     * Main-thread handler on which the popup's progress ticker is posted and removed.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public PlayerManager playerManager;
    public MediaSessionCompat serviceState;
    /**
     * Every startForeground call uses the same id, so each rebuild replaces the single
     * notification.
     */
    public int notificationId = 1;
    /**
     * Cleared at each play, so a new item never shows the previous item's image.
     */
    public Bitmap artwork;
    public boolean playing = false;
    /**
     * Copied from AudioSettings in onCreate and then changed by the enable and disable methods;
     * the stored setting is not written here.
     */
    public boolean backgroundAudio;
    // number of PlayVideoActivity screens between onStart and onStop
    public int playerScreensShown = 0;
    public Application.ActivityLifecycleCallbacks screenWatcher;

    // popup window
    public PlayPauseIcon playPauseView = new PlayPauseIcon();
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    public TouchInterceptLayout floatingView;
    public PlayerView popupPlayerView;
    public ImageView playPauseButton, closeButton, openButton;
    public ProgressTicker progressTicker;
    /**
     * Millisecond timestamp of the last popup interaction, set when the popup opens and on each
     * play-pause click.
     */
    public long lastTouchTime;

    /**
     * Returned from onBind; a client in the same process calls getService to reach the service's
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public VideoService getService() {
            return VideoService.this;
        }
    }

    /**
     * Static accessors used by the listeners in videoService.listeners.
     */
    public static SimpleExoPlayer getPlayer(VideoService service) {
        return service.playerManager.player;
    }

    public static WindowManager.LayoutParams getWindowParams(VideoService service) {
        return service.windowParams;
    }

    public static WindowManager getWindowManager(VideoService service) {
        return service.windowManager;
    }

    public static View getFloatingView(VideoService service) {
        return service.floatingView;
    }

    public static long getLastTouchTime(VideoService service) {
        return service.lastTouchTime;
    }

    public static void setLastTouchTime(VideoService service, long time) {
        service.lastTouchTime = time;
    }

    /**
     * Needs an open popup, because the three buttons are null after closePopup.
     */
    public static void showControls(VideoService service) {
        service.playPauseButton.setVisibility(View.VISIBLE);
        service.closeButton.setVisibility(View.VISIBLE);
        service.openButton.setVisibility(View.VISIBLE);
    }

    public static void hideControls(VideoService service) {
        service.playPauseButton.setVisibility(View.GONE);
        service.closeButton.setVisibility(View.GONE);
        service.openButton.setVisibility(View.GONE);
    }

    /**
     * Then rebuilds the notification, which reads its play-pause icon and ongoing flag from the
     * player.
     */
    public static void pause(VideoService service) {
        service.playerManager.setPlayWhenReady(false);
        service.refresh();
    }

    public static void resume(VideoService service) {
        service.playerManager.setPlayWhenReady(true);
        service.refresh();
    }

    /**
     * Next wraps from the last queue item to the first. An empty queue does nothing.
     */
    public static void skipToNext(VideoService service) {
        int size = service.controller.playQueue.size();
        if (size == 0) {
            return;
        }
        // With four items, index 3 gives (3 + 1) % 4 = 0; a current item missing from the queue
        // gives index -1, which also leads to 0.
        int next = (service.getCurrentIndex() + 1) % size;
        service.controller.currentItem = service.controller.playQueue.get(next);
        // Passes the popup state, so a showing popup stays open for the new item.
        service.play(0, service.isPopupMode());
    }

    /**
     * Previous wraps from the first queue item to the last. An empty queue does nothing.
     */
    public static void skipToPrevious(VideoService service) {
        int size = service.controller.playQueue.size();
        if (size == 0) {
            return;
        }
        int index = service.getCurrentIndex();
        // With four items, index 0 gives 3; a missing current item (-1) also goes to the last
        // item.
        int previous = index <= 0 ? size - 1 : index - 1;
        service.controller.currentItem = service.controller.playQueue.get(previous);
        service.play(0, service.isPopupMode());
    }

    /**
     * The queue index to play when the current item ends: the same one for repeat one (mode 1),
     * the next wrapping round for repeat all (mode 2), a random one with shuffle, else the next,
     * or -1 past the end.
     */
    public static int getPlayIndex(VideoService service) {
        SimpleExoPlayer player = service.playerManager.player;
        int size = service.controller.playQueue.size();
        int index = service.getCurrentIndex();
        // Example with five items at index 4: repeat all gives 0 and no mode gives -1. Shuffle can
        // return the current index again.
        if (player.getRepeatMode() == 1) {
            return index;
        }
        if (player.getRepeatMode() == 2) {
            return (index + 1) % size;
        }
        if (player.getShuffleModeEnabled()) {
            return new Random().nextInt(size);
        }
        return index + 1 < size ? index + 1 : -1;
    }

    /**
     * Title of the current item (its name when it has no title), the artwork when loaded, and
     * previous / play-pause / next actions sent back to this service.
     */
    public static Notification buildNotification(VideoService service) {
        VideoItem item = service.controller.currentItem;
        String title = service.getString(R.string.app_name);
        // With no current item, the notification shows the app name.
        if (item != null) {
            title = item.title != null ? item.title : item.name;
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }

        Intent openIntent = new Intent(service, PlayVideoActivity.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification opens the player screen; a service context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity, and Android 12 and later require an
        // explicit mutability flag.
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, openIntent, PendingIntent.FLAG_IMMUTABLE);

        int playPauseIcon = service.playerManager.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setLargeIcon(service.artwork)
                .setContentIntent(contentIntent)
                .setShowWhen(false)
                .setOngoing(service.playerManager.isPlaying())
                .addAction(android.R.drawable.ic_media_previous, "Previous", service.actionIntent(ACTION_PREVIOUS))
                .addAction(playPauseIcon, "Play/Pause", service.actionIntent(ACTION_TOGGLE_PAUSE))
                .addAction(android.R.drawable.ic_media_next, "Next", service.actionIntent(ACTION_NEXT));
        return builder.build();
    }

    /**
     * All three actions share request code 0 but still give distinct PendingIntents, because
     * intent matching compares the action.
     */
    public PendingIntent actionIntent(String action) {
        Intent intent = new Intent(this, VideoService.class);
        intent.setAction(action);
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playerManager = new PlayerManager(this);
        // The player must exist before its listener is added and before any play call.
        playerManager.player.addListener(new PlayerEventListener(this));

        serviceState = new MediaSessionCompat(this, "VideoService");
        serviceState.setCallback(new MediaSessionCallback(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // Later changes to the setting reach this flag only through enableBackgroundAudio and
        // disableBackgroundAudio.
        backgroundAudio = AudioSettings.getInstance(this).isBackgroundAudioEnabled();

        // Counts visible player screens, so disableBackgroundAudio knows whether one shows.
        screenWatcher = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (activity instanceof PlayVideoActivity) {
                    playerScreensShown++;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity instanceof PlayVideoActivity) {
                    playerScreensShown--;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        };
        // Unregistered in onDestroy, so the count never outlives the service.
        getApplication().registerActivityLifecycleCallbacks(screenWatcher);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Activities start this service with startForegroundService, which requires this call
        // promptly.
        startForeground(notificationId, buildNotification(this));
        // An intent with no action only refreshes the foreground notification.
        if (intent != null && intent.getAction() != null) {
            handleAction(intent.getAction());
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it unless new
        // start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public SimpleExoPlayer getPlayer() {
        return playerManager.player;
    }

    /**
     * VideoItem does not override equals, so indexOf matches by identity; a copy of a queued item
     * gives -1.
     */
    public int getCurrentIndex() {
        return controller.playQueue.indexOf(controller.currentItem);
    }

    /**
     * Prepares controller.currentItem, seeks to position and plays it. With popup it shows in the
     * floating window, unless play-as-audio is set: then only the notification shows, for this play alone.
     */
    public void play(long position, boolean popup) {
        playerManager.prepare(true, true);
        playerManager.player.seekTo(position);
        playerManager.setPlayWhenReady(true);
        serviceState.setActive(true);

        // The notification is rebuilt at once with no artwork, and the image load started below
        // fills it in later.
        artwork = null;
        refresh();
        if (controller.currentItem != null) {
            // Loads an image from the item's path in the background, and ArtworkLoadListener
            // receives the result.
            Glide.with(this).load(controller.currentItem.path).addListener(new ArtworkLoadListener(this)).submit();
        }

        // closePopup also removes a popup left open from an earlier item.
        if (AudioSettings.getInstance(this).isPlayAsAudio()) {
            AudioSettings.getInstance(this).setPlayAsAudio(false);
            closePopup();
        } else if (popup) {
            openPopup();
        }
    }

    public boolean isPopupMode() {
        return floatingView != null;
    }

    /**
     * The player screen takes over from the popup; playback goes on.
     */
    public void onPlayerOpened() {
        closePopup();
    }

    /**
     * Unknown actions are ignored.
     */
    public void handleAction(String action) {
        switch (action) {
            case ACTION_TOGGLE_PAUSE:
                if (playerManager.isPlaying()) {
                    pause(this);
                } else {
                    resume(this);
                }
                break;
            case ACTION_NEXT:
                skipToNext(this);
                break;
            case ACTION_PREVIOUS:
                skipToPrevious(this);
                break;
        }
    }

    public void enableBackgroundAudio() {
        backgroundAudio = true;
    }

    /**
     * Pauses what plays with no popup and no player screen showing.
     */
    public void disableBackgroundAudio() {
        backgroundAudio = false;
        // Pauses only when all three hold: it is playing, no popup is open, and no
        // PlayVideoActivity is between start and stop.
        if (playerManager.isPlaying() && !isPopupMode() && playerScreensShown == 0) {
            pause(this);
        }
    }

    /**
     * Posts the notification again while the media session is active.
     */
    public void refresh() {
        // After stopPlayback deactivates the session, no notification is posted again.
        if (serviceState.isActive()) {
            startForeground(notificationId, buildNotification(this));
        }
    }

    /**
     * Order: stop the player, remove the popup, drop the notification, deactivate the session,
     * then stop the service.
     */
    public void stopPlayback() {
        playerManager.setPlayWhenReady(false);
        closePopup();
        stopForeground(true);
        serviceState.setActive(false);
        stopSelf();
    }

    /**
     * Adds the floating window: the video, a play/pause toggle in the middle, close at the top
     * right and open-the-player-screen at the top left. Does nothing while it already shows.
     */
    public void openPopup() {
        if (floatingView != null) {
            return;
        }
        // Sizes below are in dp: at density 2.0 the window is 480 by 270 pixels and starts 200
        // pixels from the top.
        float density = getResources().getDisplayMetrics().density;
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows, and adding
        // one needs the draw-over-apps permission.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // FLAG_NOT_FOCUSABLE leaves key input with whatever window lies underneath.
        windowParams = new WindowManager.LayoutParams((int) (240 * density), (int) (135 * density), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With top-start gravity, x and y are measured from the screen's top-left corner.
        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowParams.x = 0;
        windowParams.y = (int) (100 * density);

        floatingView = new TouchInterceptLayout(this, this);
        floatingView.setBackgroundColor(Color.BLACK);

        popupPlayerView = new PlayerView(this);
        // The same player instance drives the popup, so playback carries on without preparing
        // again.
        popupPlayerView.setPlayer(playerManager.player);
        floatingView.addView(popupPlayerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int buttonSize = (int) (40 * density);
        int padding = (int) (8 * density);

        playPauseButton = new ImageView(this);
        playPauseButton.setImageDrawable(playPauseView);
        playPauseButton.setPadding(padding, padding, padding, padding);
        // The click toggles playback first, then picks the icon from the player's state.
        playPauseButton.setOnClickListener(v -> {
            lastTouchTime = System.currentTimeMillis();
            handleAction(ACTION_TOGGLE_PAUSE);
            if (playerManager.isPlaying()) {
                playPauseView.showPause(true);
            } else {
                playPauseView.showPlay(true);
            }
        });
        floatingView.addView(playPauseButton, new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.CENTER));

        closeButton = new ImageView(this);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // The popup is removed first, and pause then still rebuilds the notification.
        closeButton.setOnClickListener(v -> {
            closePopup();
            pause(this);
        });
        floatingView.addView(closeButton, new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.END));

        openButton = new ImageView(this);
        openButton.setImageResource(android.R.drawable.ic_menu_zoom);
        // The screen starts first, then the popup closes while playback continues.
        openButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, PlayVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            onPlayerOpened();
        });
        floatingView.addView(openButton, new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.START));

        floatingView.setOnTouchListener(new DragTouchListener(this));

        // The initial icon follows the current state, with no animation.
        playing = playerManager.player.isPlaying();
        if (playing) {
            playPauseView.showPause(false);
        } else {
            playPauseView.showPlay(false);
        }

        // The window is added only after all its children and listeners are in place.
        windowManager.addView(floatingView, windowParams);
        lastTouchTime = System.currentTimeMillis();
        progressTicker = new ProgressTicker(this);
        handler.post(progressTicker);
    }

    /**
     * Removes the floating window and its ticker. Does nothing while no window shows.
     */
    public void closePopup() {
        if (floatingView == null) {
            return;
        }
        // Removing the ticker first means no pending tick runs against views that are being torn
        // down.
        handler.removeCallbacks(progressTicker);
        progressTicker = null;
        // Detaching the player from the view leaves the player itself running.
        popupPlayerView.setPlayer(null);
        windowManager.removeView(floatingView);
        // Clearing floatingView makes isPopupMode false and lets openPopup build a new window.
        floatingView = null;
        popupPlayerView = null;
        playPauseButton = null;
        closeButton = null;
        openButton = null;
    }

    @Override
    public void onDestroy() {
        closePopup();
        playerManager.setPlayWhenReady(false);
        // Closing the popup first removes the window before the service goes away.
        getApplication().unregisterActivityLifecycleCallbacks(screenWatcher);
        serviceState.setActive(false);
        serviceState.release();
        super.onDestroy();
    }
}
