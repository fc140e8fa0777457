/*
 * Drives playback held by the shared PlaybackController singleton: its player is bound to the
 * ExoPlayer views, play/pause, next and previous go to the controller's service as named actions,
 * and seeks, repeat and shuffle go straight to the player. The screen also sets window brightness,
 * music-stream volume, the requested orientation and a dimming night overlay, and keeps the
 * orientation and background-audio choices in AudioSettings. A lock flag, a last-interaction
 * timestamp and a delayed runnable posted on the control container decide what is shown, and
 * helper listeners are built with the activity so they can reach this state. Switching to the
 * popup player goes through the overlay-permission check and then finishPlayback, which sets a
 * flag that onStop reads so leaving does not pause playback.
 */
package welravia.editor.tiktoevideoplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core.NightModeToggleListener;
import app.core.PlaybackController;
import app.core.PlayerEventListener;
import app.core.PlaybackUpdater;
import app.core.ScrubListener;
import app.core.SeekBarListener;
import app.adapters.PlayingListAdapter;
import app.media.util.AppUtils;
import app.media.util.AudioSettings;
import app.data.VideoItem;
import app.player.core.ui.PlayPauseIcon;

import welravia.editor.tiktoevideoplayer.customizeUI.WrapContentLinearLayoutManager;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Full-screen player screen for the current playback queue.
 */
public class PlayVideoActivity extends AppCompatActivity implements PreviewView.OnPreviewChangeListener {

    // request code for the overlay permission screen
    public int overlayRequestCode = 1;
    public VideoItem mediaInfo = new VideoItem();
    // -999 means no playlist position has been shown yet
    public int playlistPosition = -999;
    public boolean expanded = false;
    /**
     * Set on each play/pause tap to the inverse of playWhenReady as it was before the toggle, so
     * it is true when the tap resumed playback; other code reads it through isPausedByUser.
     */
    public boolean pausedByUser = false;
    public Toolbar toolbar;
    public PlayerView playerView;
    public PlayerControlView playerControls;
    public RelativeLayout brightnessRegion;
    public RelativeLayout volumeRegion;
    public ExpandableLayout expandableControls;
    public View overlayView;
    public MaterialIconView resizeButton;
    public MaterialIconView skipNext10sButton;
    public MaterialIconView skipNextButton;
    public MaterialIconView skipPrevious10sButton;
    public MaterialIconView skipPreviousButton;
    public MaterialIconView lockButton;
    public MaterialIconView enableAllControlButton;
    public MaterialIconView repeatModeButton;
    public FloatingActionButton playPauseButton;
    public RelativeLayout skipPreviousLayout;
    public RelativeLayout skipNextLayout;
    /**
     * Posted on controlContainer 500 ms after onCreate and again on each onResume, and removed in
     * onPause so it does not run while the activity is paused.
     */
    public Runnable hideControlsRunnable;
    public RelativeLayout controlContainer;
    /**
     * Wall-clock milliseconds of the latest interaction, stamped by markInteraction from button
     * handlers, from showAllControls and whenever the player controls become visible.
     */
    public long lastInteractionTime;

    public ImageView volumesButton;
    public SeekBar volumeSeekBar;

    public SeekBar brightnessSeekBar;
    public ImageView brightnessButton;

    /**
     * Singleton that owns the player, service, play queue and current item; this screen only reads
     * and drives it, so the same playback carries on after the activity finishes.
     */
    public PlaybackController playbackHolder = PlaybackController.instance;
    // Play/Pause icon
    public PlayPauseIcon playPauseIcon = new PlayPauseIcon();
    /**
     * While true, hideOverlays and showAllControls only hide or show the unlock button and never
     * show the player controls; the lock button sets it and the unlock button clears it.
     */
    public boolean controlsLocked = false;

    // set when leaving for the popup player so onStop doesn't pause playback
    public boolean skipPauseOnStop = false;
    public MaterialIconView expandControlButton;
    public RecyclerView playlistView;
    public ExpandableLayout expandablePlaylist;
    public MaterialIconView closeListButton;
    /**
     * Passed to PlayerView.setResizeMode and cycled 0 to 4 by the resize button, which are the
     * five resize modes of ExoPlayer's AspectRatioFrameLayout (fit, fixed width, fixed height,
     * fill, zoom).
     */
    public int resizeMode;
    public PlayingListAdapter playlistAdapter;
    public ImageView previewImageView;
    public PreviewTimeBar previewTimeBar;
    public RequestOptions previewRequestOptions;
    /**
     * Static, so the value last read from preferences in onCreate is shared by every instance of
     * the activity.
     */
    public static int nightMode;
    public ImageView nightModeButton;
    public ImageView popupButton;
    public ImageView rotationButton;
    public ImageView bgAudioButton;

    /**
     * Like the other static setters here, it returns the value just stored so a caller can use the
     * assignment as an expression.
     */
    public static VideoItem setMediaInfo(PlayVideoActivity playVideoActivity, VideoItem videoItem) {
        playVideoActivity.mediaInfo = videoItem;
        return videoItem;
    }

    public static boolean isExpanded(PlayVideoActivity playVideoActivity) {
        return playVideoActivity.expanded;
    }

    public static boolean setExpanded(PlayVideoActivity playVideoActivity, boolean bool) {
        playVideoActivity.expanded = bool;
        return bool;
    }

    public static int setPlaylistPosition(PlayVideoActivity playVideoActivity, int integer) {
        playVideoActivity.playlistPosition = integer;
        return integer;
    }

    /**
     * Static entry point that lets code holding only the activity refresh lastInteractionTime.
     */
    public static void touchInteraction(PlayVideoActivity playVideoActivity) {
        playVideoActivity.markInteraction();
    }

    public static boolean setPausedByUser(PlayVideoActivity playVideoActivity, boolean newPauseByUser) {
        playVideoActivity.pausedByUser = newPauseByUser;
        return newPauseByUser;
    }

    public static long getLastInteractionTime(PlayVideoActivity playVideoActivity) {
        return playVideoActivity.lastInteractionTime;
    }

    public static boolean isPausedByUser(PlayVideoActivity playVideoActivity) {
        return playVideoActivity.pausedByUser;
    }

    public static VideoItem getMediaInfo(PlayVideoActivity playVideoActivity) {
        return playVideoActivity.mediaInfo;
    }

    public static int getPlaylistPosition(PlayVideoActivity playVideoActivity) {
        return playVideoActivity.playlistPosition;
    }

    /**
     * When unlocked, hides the player controls and both slider regions; when locked the controls
     * are already hidden, so only the unlock button is hidden. Each view is null-checked because
     * most are found only when a player existed at onCreate.
     */
    public static void hideOverlays(PlayVideoActivity playVideoActivity) {
        if (!playVideoActivity.controlsLocked) {
            if (playVideoActivity.playerControls != null) {
                playVideoActivity.playerControls.hide();
            }
            if (playVideoActivity.volumeRegion != null) {
                playVideoActivity.volumeRegion.setVisibility(View.GONE);
            }

            if (playVideoActivity.brightnessRegion != null) {
                playVideoActivity.brightnessRegion.setVisibility(View.GONE);
            }
        } else if (playVideoActivity.enableAllControlButton != null) {
            playVideoActivity.enableAllControlButton.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a 0-100 slider value, raises anything at or below 5 to 5 and writes it as a 0.0-1.0
     * window brightness, so the screen never goes fully dark; for example 3 becomes 0.05 and 70
     * becomes 0.7. Only this window changes, not the system setting.
     */
    public static void setBrightness(PlayVideoActivity playVideoActivity, int i) {
        if (i <= 5) {
            i = 5;
        }
        WindowManager.LayoutParams attributes = playVideoActivity.getWindow().getAttributes();
        attributes.screenBrightness = ((float) i) / 100.0f;
        playVideoActivity.getWindow().setAttributes(attributes);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Hands playback to the service at the current position, then sets skipPauseOnStop before
     * finish so the onStop that follows does not send the toggle-pause action.
     */
    public void finishPlayback() {
        PlaybackController.instance.service.play(playbackHolder.getPlayer().getCurrentPosition(), true);
        skipPauseOnStop = true;
        finish();
    }

    /**
     * Views are found and wired in order; the block that sets up most buttons, sliders, the
     * preview bar and the playlist runs only when the controller already has a player, so on that
     * path those fields stay null and the later handlers null-check them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // 0 = fit
        resizeMode = 0;
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        playerControls = (PlayerControlView) findViewById(R.id.player_control_view);
        // Keeps the toolbar, system bars and slider regions in step with the player controls: when
        // the controls hide, the toolbar and both regions hide and the window goes immersive full
        // screen.
        playerControls.setVisibilityListener(visibility -> {
            if (visibility == View.GONE) {
                toolbar.setVisibility(View.GONE);
                PlayVideoActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                if (volumeRegion != null) volumeRegion.setVisibility(View.GONE);
                if (brightnessRegion != null) brightnessRegion.setVisibility(View.GONE);
            }

            // Showing the controls clears the hide-navigation and fullscreen flags so the system
            // bars come back with the toolbar, and stamps an interaction.
            if (visibility == View.VISIBLE) {
                toolbar.setVisibility(View.VISIBLE);
                touchInteraction(PlayVideoActivity.this);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });

        // A tap on the control overlay itself hides it; showing it again goes through
        // controlContainer's click handler.
        playerControls.setOnClickListener(view -> {
            playerControls.hide();
        });

        // Both the control view and the player view attach to the controller's player rather than
        // creating one.
        playerControls.setPlayer(playbackHolder.getPlayer());

        playerView = (PlayerView) findViewById(R.id.player_view);

        playerView.requestFocus();
        if (playbackHolder.getPlayer() != null) {
            playerView.setPlayer(playbackHolder.getPlayer());
            playerView.setResizeMode(resizeMode);
        }

        repeatModeButton = (MaterialIconView) findViewById(R.id.btn_repeatMode);
        // The repeat icon follows the player's state, with shuffle taking precedence over the
        // repeat mode when both are set.
        if (playbackHolder.getPlayer() != null) {
            // repeat modes: 0 = off, 1 = one, 2 = all
            if (playbackHolder.getPlayer() != null) {
                if (playbackHolder.getPlayer().getShuffleModeEnabled()) {
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);
                } else if (playbackHolder.getPlayer().getRepeatMode() == 0) {
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_OFF);
                } else if (playbackHolder.getPlayer().getRepeatMode() == 1) {
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
                } else {
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
                }
            }
            // Each tap moves one step along shuffle, repeat all, repeat one, off, then back to
            // shuffle. Leaving shuffle forces repeat all; entering shuffle leaves the repeat mode
            // at off.
            repeatModeButton.setOnClickListener(v -> {
                if (playbackHolder.getPlayer().getShuffleModeEnabled()) {
                    playbackHolder.getPlayer().player.setShuffleModeEnabled(false);
                    playbackHolder.getPlayer().player.setRepeatMode(2);
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
                } else if (playbackHolder.getPlayer().getRepeatMode() == 2) {
                    playbackHolder.getPlayer().player.setRepeatMode(1);
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
                } else if (playbackHolder.getPlayer().getRepeatMode() == 1) {
                    playbackHolder.getPlayer().player.setRepeatMode(0);
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_OFF);
                } else {
                    playbackHolder.getPlayer().player.setShuffleModeEnabled(true);
                    repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);
                }
            });

            /*PLAY IN BG */
            bgAudioButton = (ImageView) findViewById(R.id.btn_bgAudio);
            // The service is told using the old setting before the setting is flipped, so when
            // enabled it disables background audio and stores false, and the reverse.
            bgAudioButton.setOnClickListener(view -> {
                if (AudioSettings.getInstance(this).isBackgroundAudioEnabled()) {
                    if (playbackHolder.service != null)
                        playbackHolder.service.disableBackgroundAudio();
                } else {
                    if (playbackHolder.service != null)
                        playbackHolder.service.enableBackgroundAudio();
                }
                AudioSettings.getInstance(this).setBackgroundAudioEnabled(
                        !AudioSettings.getInstance(this).isBackgroundAudioEnabled());

            });


            /*ORIENTATION AND ROTATION*/
            rotationButton = (ImageView) findViewById(R.id.btn_btnRotation);
            // Cycles portrait to sensor landscape, landscape to full sensor, and sensor to sensor
            // portrait; any other requested value is left unchanged but still saved.
            rotationButton.setOnClickListener(view -> {
                switch (getRequestedOrientation()) {
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                    case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        break;
                }
                saveOrientation(getRequestedOrientation());
            });

            // Restores the orientation stored in AudioSettings and saves it back through
            // saveOrientation, which also sets the rotation icon.
            int savedOrientation = AudioSettings.getInstance(this).getSavedOrientation();

            setRequestedOrientation(savedOrientation);
            saveOrientation(savedOrientation);
            /////SCREEN BRIGHTNEss
            brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_brightness);
            // Brightness is handled on a 0-100 scale so the progress can go straight to
            // setBrightness; for example a system value of 128 gives 12800 / 255 = 50 in integer
            // division.
            brightnessSeekBar.setMax(100);
            int brightness;
            try {
                // The system's 0-255 value is scaled to the bar's 0-100. Falls back to 70 when the
                // system has no brightness value.
                brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                brightness = 70;
            }
            brightnessSeekBar.setProgress(brightness);
            brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

            volumeSeekBar = (SeekBar) findViewById(R.id.seekBar_volume);
            if (getMaxVolume() >= -1) {
                volumeSeekBar.setMax(getMaxVolume());
                volumeSeekBar.setProgress(getCurrentVolume());
            }
            // Volume changes go through a listener built with this activity; setVolume and
            // getCurrentVolume below work on the same music stream as this bar's max and progress.
            volumeSeekBar.setOnSeekBarChangeListener(new ScrubListener(this));

            brightnessButton = (ImageView) findViewById(R.id.btnBrightness);
            // Only one slider region shows at a time: opening brightness hides volume, and the
            // volume button does the reverse.
            brightnessButton.setOnClickListener(view -> {
                if (brightnessRegion != null) brightnessRegion.setVisibility(View.VISIBLE);
                if (volumeRegion != null) volumeRegion.setVisibility(View.GONE);
                markInteraction();
            });

            volumesButton = (ImageView) findViewById(R.id.btnVolumes);
            volumesButton.setOnClickListener(view -> {
                if (volumeRegion != null) volumeRegion.setVisibility(View.VISIBLE);
                if (brightnessRegion != null) brightnessRegion.setVisibility(View.GONE);
                markInteraction();
            });

            RelativeLayout titleTopLayer = (RelativeLayout) findViewById(R.id.layout_title_top);

            popupButton = (ImageView) findViewById(R.id.btn_popup);
            // Passing true lets the permission check open the system overlay settings when
            // permission is missing; when it is already granted the activity finishes into the
            // popup player.
            popupButton.setOnClickListener(v -> {
                requestOverlayPermission(PlayVideoActivity.this, true);
            });

            expandControlButton = (MaterialIconView) findViewById(R.id.btn_btnExpandControl);
            expandControlButton.setOnClickListener(view -> {
                touchInteraction(PlayVideoActivity.this);
                if (expandableControls != null)
                    expandableControls.toggle();
            });


            GestureFrameLayout frameLayout = (GestureFrameLayout) findViewById(R.id.frame_item_layout);

            // expandableLayout
            expandableControls = (ExpandableLayout) findViewById(R.id.expandable_layout);
            // The expand arrow turns with the expansion fraction, from 0 degrees when collapsed to
            // 180 when fully open, e.g. 90 degrees halfway.
            expandableControls.setOnExpansionUpdateListener((expansionFraction, state) -> {
                expandControlButton.setRotation(expansionFraction * 180f);
            });
            volumeRegion = (RelativeLayout) findViewById(R.id.region_volume);
            brightnessRegion = (RelativeLayout) findViewById(R.id.region_brightness);

            enableAllControlButton = (MaterialIconView) findViewById(R.id.btnEnableAllControl);
            // Unlocking hides itself, clears the lock, shows the controls and frees the
            // orientation back to full sensor, which is also saved.
            enableAllControlButton.setOnClickListener(view -> {
                enableAllControlButton.setVisibility(View.GONE);
                controlsLocked = false;

                showAllControls();

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                saveOrientation(getRequestedOrientation());
            });

            skipPreviousLayout = (RelativeLayout) findViewById(R.id.layout_skip_pre_10s);
            skipNextLayout = (RelativeLayout) findViewById(R.id.layout_skip_next_10s);

            /*PREVIEW IMAGE PREVIEW WINDOW*/
            FrameLayout previewFrameLayout = (FrameLayout) findViewById(R.id.previewFrameLayout);
            previewImageView = (ImageView) findViewById(R.id.preImageView);

            previewTimeBar = (PreviewTimeBar) findViewById(R.id.previewTimebar);
            previewTimeBar.addListener(new PlayerEventListener(this));
            // Glide's VideoDecoder frame option is in microseconds while the bar reports
            // milliseconds, hence the factor of 1000; a position of 12,500 ms asks for the frame
            // at 12,500,000 µs. The Integer.MIN_VALUE override is Glide's original-size value, so
            // the frame is not downscaled.
            previewTimeBar.setPreviewLoader((currentPosition, max) -> {
                if (previewImageView != null)
                    previewRequestOptions = new RequestOptions().set(VideoDecoder.TARGET_FRAME, Long.valueOf(currentPosition * 1000L));
                Glide.getRetriever(PlayVideoActivity.this).get(PlayVideoActivity.this)
                        .load(playbackHolder.currentItem.path)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE).apply(previewRequestOptions)
                        .into(previewImageView);
            });

            // The activity itself receives preview start, change and stop callbacks from the bar.
            previewTimeBar.addOnPreviewChangeListener(this);

            /*END OF PREVIEW*/


            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_btn_bot);
            playPauseButton = (FloatingActionButton) findViewById(R.id.btnPlayPause);
            playPauseButton.setImageDrawable(playPauseIcon);
            // The play/pause icon starts from playWhenReady: pause when the player is set to play,
            // play otherwise.
            if (playbackHolder.getPlayer().getPlayWhenReady()) {
                playPauseIcon.showPause(true);
            } else {
                playPauseIcon.showPlay(true);
            }
            // Trace: playing before the tap gives pausedByUser false, the toggle pauses and the
            // play icon shows; paused before the tap gives true, the toggle resumes and the pause
            // icon shows.
            playPauseButton.setOnClickListener(view -> {
                touchInteraction(PlayVideoActivity.this);
                if (playbackHolder.getPlayer() != null) {
                    // pausedByUser is computed before the toggle action is sent, so it reflects
                    // the state before the change: paused before the tap means playing after it.
                    pausedByUser = !playbackHolder.getPlayer().getPlayWhenReady();
                    if (playbackHolder.service != null) {
                        playbackHolder.service.handleAction("com.sdcdoe.videoplayer.togglepause");
                    }
                    if (!pausedByUser) playPauseIcon.showPlay(true);
                    else playPauseIcon.showPause(true);
                }
            });

            resizeButton = (MaterialIconView) findViewById(R.id.btnResize);
            // Steps to the next resize mode and wraps 4 back to 0, so the five modes repeat in
            // order.
            resizeButton.setOnClickListener(view -> {
                touchInteraction(PlayVideoActivity.this);
                resizeMode++;
                if (resizeMode > 4) {
                    resizeMode = 0;
                }
                playerView.setResizeMode(resizeMode);
            });

            skipPrevious10sButton = (MaterialIconView) findViewById(R.id.btn_skip_pre_10s);
            // Rewinds 10 seconds and clamps at the start: from 7,000 ms the target -3,000 becomes
            // 0.
            skipPrevious10sButton.setOnClickListener(view -> {
                long currentPos = playbackHolder.getPlayer().getCurrentPosition();
                long rewindPos = currentPos - 10000;
                if (rewindPos < 0) {
                    rewindPos = 0;
                }
                playbackHolder.getPlayer().seekTo(rewindPos);
            });

            skipNext10sButton = (MaterialIconView) findViewById(R.id.btn_skip_next_10s);
            // Skips ahead 10 seconds only when the target is still before the duration: with a
            // 100,000 ms video, 85,000 seeks to 95,000, while 95,000 gives 105,000 and nothing
            // happens.
            skipNext10sButton.setOnClickListener(view -> {
                long currentPos = playbackHolder.getPlayer().getCurrentPosition();
                long fastForwardPos = currentPos + 10000;
                if (fastForwardPos < playbackHolder.getPlayer().player.getDuration()) {
                    playbackHolder.getPlayer().seekTo(fastForwardPos);
                }
            });

            skipNextButton = (MaterialIconView) findViewById(R.id.btn_skip_next);
            // Track changes go through the service as actions, like play/pause, not to the player
            // directly.
            skipNextButton.setOnClickListener(view -> {
                if (playbackHolder.service != null) {
                    playbackHolder.service.handleAction("com.sdcdoe.videoplayer.next");
                }
            });

            skipPreviousButton = (MaterialIconView) findViewById(R.id.btn_skip_pre);
            skipPreviousButton.setOnClickListener(view -> {
                if (playbackHolder.service != null) {
                    playbackHolder.service.handleAction("com.sdcdoe.videoplayer.previous");
                }
            });


            lockButton = (MaterialIconView) findViewById(R.id.btnLock);
            // Locking needs controlContainer, which is found later in onCreate; a tap always comes
            // after that. It hides the controls, shows the unlock button and pins the sensor
            // variant of the current orientation, so the screen can flip 180 degrees but not
            // switch between portrait and landscape.
            lockButton.setOnClickListener(view -> {
                if (controlContainer != null && enableAllControlButton != null) {

                    controlsLocked = true;
                    if (playerControls != null) {
                        playerControls.hide();
                    }
                    enableAllControlButton.setVisibility(View.VISIBLE);

                    int orientation = PlayVideoActivity.this.getResources().getConfiguration().orientation;

                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        PlayVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        PlayVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    saveOrientation(getRequestedOrientation());
                }
            });

            // The runnable is built with this activity and first runs 500 ms after onCreate;
            // onPause and onResume remove and repost it on the same view.
            controlContainer = (RelativeLayout) findViewById(R.id.layout_all_control_container);
            hideControlsRunnable = new PlaybackUpdater(this);
            controlContainer.postDelayed(hideControlsRunnable, 500L);
            // Tapping empty space brings the controls back, or only the unlock button when locked.
            controlContainer.setOnClickListener(v -> {
                this.showAllControls();
            });


        /*PLAYLIST NAVIGATION*/

            playlistView = (RecyclerView) findViewById(R.id.recyclerView_playlist);
            // The list is vertical and not reversed, with a layout manager that wraps its content.
            playlistView.setLayoutManager(new WrapContentLinearLayoutManager(PlayVideoActivity.this, LinearLayoutManager.VERTICAL, false));
            playlistAdapter = new PlayingListAdapter(this);
            playlistView.setAdapter(playlistAdapter);
            // The adapter gets the controller's play queue itself, so the list shows what the
            // player will play.
            playlistAdapter.setVideos(playbackHolder.playQueue);
            // playlistPosition starts at -999, so the first comparison normally differs; the list
            // then scrolls only to an index inside the queue, e.g. index 2 of 3 scrolls, while -1
            // does not.
            if (playlistPosition != playbackHolder.getCurrentIndex()) {
                playlistPosition = playbackHolder.getCurrentIndex();
                if (playlistPosition >= 0 && playlistPosition < playbackHolder.playQueue.size()) {
                    playlistView.smoothScrollToPosition(playlistPosition);
                }
            }
            expandablePlaylist = (ExpandableLayout) findViewById(R.id.expandable_recyclerView_layout);

            closeListButton = (MaterialIconView) findViewById(R.id.btn_CloseList);
            closeListButton.setOnClickListener(view -> {
                if (expandablePlaylist != null) {
                    expandablePlaylist.toggle();
                }
            });
            // Runs after every view above is found so the margins and skip-layout visibility match
            // the orientation at launch.
            applyOrientationLayout(getOrientation());
        }


        overlayView = findViewById(R.id.overlay);
        RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.main_container);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Night mode is an int under "NIGHTMODE" in the default preferences: 0 hides the dim
        // overlay, any other value shows it.
        nightMode = prefs.getInt("NIGHTMODE", 0);
        if (nightMode == 0)
            overlayView.setVisibility(View.GONE);
        else
            overlayView.setVisibility(View.VISIBLE);
        nightModeButton = (ImageView) findViewById(R.id.btn_nightmode);
        // The toggle listener gets the activity so it can reach overlayView and nightMode.
        nightModeButton.setOnClickListener(new NightModeToggleListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.more_option, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The menu button toggles the playlist panel and puts the window back into immersive full
        // screen so the system bars stay hidden over it.
        if (i == R.id.action_menu) {

            if (expandablePlaylist != null) {
                expandablePlaylist.toggle();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } else if (i == R.id.action_info) {
            // The dialog is filled from the controller's current item, with the format taken from
            // the file extension of its path; nothing is shown when there is no current item.
            VideoItem media = playbackHolder.currentItem;
            if (media != null) {

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                View infoView = getLayoutInflater().inflate(R.layout.content_video_info, null);

                TextView txtVideoTitle = (TextView) infoView.findViewById(R.id.txtVideoTitle);
                txtVideoTitle.setText(media.title);

                TextView txtLocation_value = (TextView) infoView.findViewById(R.id.txtLocation_value);
                txtLocation_value.setText(media.path);

                TextView txtFormat_value = (TextView) infoView.findViewById(R.id.txtFormat_value);
                txtFormat_value.setText(AppUtils.getFileExtension(media.path));

                TextView txtDuration_value = (TextView) infoView.findViewById(R.id.txtDuration_value);
                txtDuration_value.setText(media.duration);

                TextView txtDateAdded_value = (TextView) infoView.findViewById(R.id.txtDateAdded_value);
                txtDateAdded_value.setText(media.dateAdded);

                TextView txtFileSize_value = (TextView) infoView.findViewById(R.id.txtFileSize_value);
                txtFileSize_value.setText(media.size);

                TextView txResolution_value = (TextView) infoView.findViewById(R.id.txResolution_value);
                txResolution_value.setText(media.resolution);

                mBuilder.setView(infoView);
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        } else if (i == R.id.action_share) {
            // Sharing opens a system chooser for an intent built from the current item, and does
            // nothing when there is no current item.
            VideoItem media = playbackHolder.currentItem;
            if (media != null)
                startActivity(Intent.createChooser(AppUtils.createShareIntent(this, media),
                        getString(R.string.action_share)));
        }
        return false;
    }

    /**
     * Returns a Configuration.ORIENTATION_* value, the form applyOrientationLayout expects.
     */
    public final int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /**
     * Pixels per dp, used to turn dp margins into pixels.
     */
    public final float getDensity() {
        return getResources().getDisplayMetrics().density;
    }


    @Override
    public void onStop() {
        super.onStop();
        // With background audio off, leaving the screen pauses playback by sending the toggle
        // action only when the player is set to play; a player that is already paused is left
        // alone, because the action toggles.
        if (!AudioSettings.getInstance(this).isBackgroundAudioEnabled()) {
            if (!skipPauseOnStop) {
                if (playbackHolder.getPlayer() != null && playbackHolder.getPlayer().getPlayWhenReady()) {
                    if (playbackHolder.service != null) {
                        playbackHolder.service.handleAction("com.sdcdoe.videoplayer.togglepause");
                    }
                }
            }
        }
        // Cleared on every stop so only the one stop right after finishPlayback is skipped.
        skipPauseOnStop = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pending runnable so it does not fire while the activity is paused.
        if (controlContainer != null)
            controlContainer.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reposts the runnable with the same 500 ms delay used in onCreate.
        if (controlContainer != null)
            controlContainer.postDelayed(hideControlsRunnable, 500L);
    }

    /**
     * Only the timestamp is stored; what happens after a period without interaction is decided by
     * the code that reads it.
     */
    public final void markInteraction() {
        lastInteractionTime = System.currentTimeMillis();
    }

    /**
     * Returns -1 if the AudioManager call throws, otherwise at least 1: a reported max of 0, or no
     * AudioManager, gives 1, and 15 stays 15.
     */
    public final int getMaxVolume() {
        int maxVol = 0;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        try {
            if (audioManager != null) {
                maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }

        return maxVol < 1 ? 1 : maxVol;
    }

    /**
     * Reads the music stream's current volume, which is 0 when no AudioManager is available.
     */
    public final int getCurrentVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int vol = 0;
        if (audioManager != null) {
            vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return vol;
    }

    /**
     * Mirror of hideOverlays: stamps an interaction, then shows the controls when unlocked or only
     * the unlock button when locked.
     */
    public final void showAllControls() {
        touchInteraction(this);
        if (!controlsLocked) {
            if (playerControls != null)
                playerControls.show();
        } else if (enableAllControlButton != null)
            enableAllControlButton.setVisibility(View.VISIBLE);
    }

    /**
     * The three preview callbacks do no work; frames are loaded by the preview loader set in
     * onCreate.
     */
    @Override
    public void onStartPreview(PreviewView previewView, int progress) {
    }

    @Override
    public void onPreview(PreviewView previewView, int progress, boolean fromUser) {

    }

    @Override
    public void onStopPreview(PreviewView previewView, int progress) {
    }

    /*ORIENTATION LAYOUT SETTINGS*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies margins and skip-button visibility whenever the activity receives a new
        // orientation.
        applyOrientationLayout(newConfig.orientation);
    }

    /**
     * Portrait hides the 10-second skip layouts and uses a 10 dp end margin; landscape shows them
     * and uses 50 dp, e.g. 20 px or 100 px at density 2.0. Any other state changes nothing.
     */
    public final void applyOrientationLayout(int state) {

        if (state == Configuration.ORIENTATION_PORTRAIT) {
            if (skipPreviousLayout != null)
                skipPreviousLayout.setVisibility(View.GONE);
            if (skipNextLayout != null)
                skipNextLayout.setVisibility(View.GONE);
            if (toolbar != null) {
                ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).
                        setMarginEnd((int) (getDensity() * 10));
            }
            if (expandControlButton != null) {
                ((ViewGroup.MarginLayoutParams) expandControlButton.getLayoutParams()).
                        setMarginEnd((int) (getDensity() * 10));
            }
        } else if (state == Configuration.ORIENTATION_LANDSCAPE) {
            if (toolbar != null) {
                ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).
                        setMarginEnd((int) (getDensity() * 50));
            }
            if (expandControlButton != null) {
                ((ViewGroup.MarginLayoutParams) expandControlButton.getLayoutParams()).
                        setMarginEnd((int) (getDensity() * 50));
            }
            if (skipPreviousLayout != null)
                skipPreviousLayout.setVisibility(View.VISIBLE);
            if (skipNextLayout != null)
                skipNextLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Moves the stream one step toward the target first, raising when the target equals or exceeds
     * the device volume, then sets the exact target; from 7 to 4 it lowers to 6, then sets 4. Flag
     * 0 shows no system volume UI, and any exception from either call is dropped.
     */
    public void setVolume(int currentVolume) {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int currentDeviceVolume = getCurrentVolume();
        if (audioManager != null) {
            int dir;
            if (currentVolume >= currentDeviceVolume) {
                dir = AudioManager.ADJUST_RAISE;
            } else {
                dir = AudioManager.ADJUST_LOWER;
            }
            try {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, dir, 0);
            } catch (Throwable ignored) {
            }
        }

        if (audioManager != null) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            } catch (Throwable ignored) {
            }
        }
    }


    /**
     * The rotation icon is set only for the six portrait, landscape and sensor values listed, but
     * every value, including others, is written to AudioSettings for the next launch.
     */
    public final void saveOrientation(int orientation) {
        if (rotationButton != null) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                rotationButton.setImageResource(R.drawable.screen_rotate);
            }
        }
        AudioSettings.getInstance(this).setSavedOrientation(orientation);
    }


    /**
     * Overlay permission exists from API 23, the first above LOLLIPOP_MR1. With permission granted
     * it goes straight to finishPlayback; without it, the settings screen opens only when
     * isRequest is true.
     */
    @SuppressLint("NewApi")
    public void requestOverlayPermission(Context context, boolean isRequest) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (Settings.canDrawOverlays(context)) {
                finishPlayback();
                return;
            }

            if (isRequest) {
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                startActivityForResult(intent, overlayRequestCode);
            }

        } else {
            // no overlay permission is needed before API 23
            finishPlayback();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Re-checks after returning from the settings screen with isRequest false, so a refused
        // permission does not reopen settings in a loop; a grant finishes into the popup player.
        if (overlayRequestCode == requestCode)
            requestOverlayPermission(this, false);
    }

}
