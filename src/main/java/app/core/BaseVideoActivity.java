/*
 * Applies a saved theme, starts and binds the VideoService as soon as the activity is created, and
 * resumes playback once overlay permission and a bound service are both in place. The shared
 * PlaybackController singleton carries the bound service and the last position between this class,
 * VideoServiceConnection and subclasses. VideoServiceConnection fills in the service, and only
 * after that can resumePlayback act. Storage requests go through StoragePermissionCallback, which
 * reports back through hooks that subclasses override. The binding made in onCreate is released in
 * onDestroy.
 */
package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.data.VideoItem;
import app.media.util.AppUtils;
import app.media.util.AudioSettings;
import app.fragments.OrientationHandler;
import app.fragments.OrientationHandlerImpl;
import app.permission.request.PermissionListener;

import welravia.editor.tiktoevideoplayer.R;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import java.util.ArrayList;

public abstract class BaseVideoActivity extends AppCompatActivity {

    /**
     * Points at the process-wide PlaybackController.instance, so every activity built from this
     * class reads and writes the same queue, service and position.
     */
    public PlaybackController playback;

    /**
     * The same object must be passed to bindService and unbindService so the unbind matches this
     * activity's binding.
     */
    public ServiceConnection serviceConnection;

    /**
     * Set only in onActivityResult, after the overlay settings screen returns with the grant;
     * VideoServiceConnection reads it to resume playback once the service connects.
     */
    public boolean overlayGranted = false;

    public OrientationHandler orientationHandler;

    /**
     * Request code that onActivityResult uses to recognise the return from the overlay settings
     * screen.
     */
    public int overlayRequestCode = 1;

    public final PermissionListener storageCallback = new StoragePermissionCallback(this);

    /**
     * Static, so it is shared by all instances; it is non-null once any instance has run
     * startVideoService, even if starting the service then failed.
     */
    public static Intent serviceIntent;

    /** True once this activity called bindService, whatever the call returned. */
    public boolean serviceBound = false;

    public BaseVideoActivity() {
        playback = PlaybackController.instance;
        serviceConnection = new VideoServiceConnection(this);
        orientationHandler = new OrientationHandlerImpl();
    }

    public void onItemsLoaded(ArrayList<VideoItem> items) {

    }

    @SuppressLint("NewApi")
    public void checkOverlayPermission(Context context, boolean prompt) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            resumePlayback();
            return;
        }

        boolean grant = Settings.canDrawOverlays(context);
        if (grant) {
            resumePlayback();
        } else if (prompt) {
            Intent overlaySetting = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            startActivityForResult(overlaySetting, overlayRequestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grant is rechecked with canDrawOverlays instead of relying on resultCode.
        if(overlayRequestCode == requestCode && Settings.canDrawOverlays(this)) {
            overlayGranted = true;
            resumePlayback();
        }
    }

    /**
     * Does nothing until PlaybackController.instance.service is bound. Playback restarts from
     * playback.lastPosition.
     */
    public void resumePlayback() {
        if(serviceIntent != null && PlaybackController.instance.service != null) {
            long pos = playback.lastPosition;
            PlaybackController.instance.service.play(pos, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A local copy is null-checked so a missing handler skips the orientation callback.
        OrientationHandler handler = orientationHandler;
        if (handler != null) {
            handler.onOrientationChanged(newConfig.orientation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so views inflate with it; an index outside
        // 0..9 falls back to 0, e.g. a stored 12 uses AppThemeLightBasic0.
        int overriTheme = AudioSettings.getInstance(this).getThemeIndex();

        if(overriTheme < 0 || overriTheme > 9) {
            overriTheme = 0;
        }

        if(overriTheme==0) setTheme(R.style.AppThemeLightBasic0);
        if(overriTheme==1) setTheme(R.style.AppThemeLightBasic1);
        if(overriTheme==2) setTheme(R.style.AppThemeLightBasic2);
        if(overriTheme==3) setTheme(R.style.AppThemeLightBasic3);
        if(overriTheme==4) setTheme(R.style.AppThemeLightBasic4);
        if(overriTheme==5) setTheme(R.style.AppThemeLightBasic5);
        if(overriTheme==6) setTheme(R.style.AppThemeLightBasic6);
        if(overriTheme==7) setTheme(R.style.AppThemeLightBasic7);
        if(overriTheme==8) setTheme(R.style.AppThemeLightBasic8);
        if(overriTheme==9) setTheme(R.style.AppThemeLightBasic9);

        super.onCreate(savedInstanceState);
        startVideoService();
    }

    /**
     * Uses startForegroundService on API 26+ and startService below. If the start throws
     * IllegalStateException, the method returns before binding, so serviceBound stays false and
     * onDestroy skips the unbind.
     */
    public void startVideoService() {
        serviceIntent = new Intent(this, VideoService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards only the request code and grant results to AppUtils; super is not called.
        AppUtils.onPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this activity's own binding is released, delivered or not.
        if(serviceBound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Sends back presses through the activity's OnBackPressedDispatcher so registered
        // callbacks receive them.
        mOnBackPressedDispatcher.onBackPressed();
    }

    /**
     * Requests READ_EXTERNAL_STORAGE if either read or write is missing; StoragePermissionCallback
     * then asks for write when needed. With both already held, the granted hook runs at once.
     */
    public void requestStoragePermissions() {
        if(!AppUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || !AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, storageCallback);
        } else {
            onStoragePermissionGranted();
        }
    }

    public void onStoragePermissionGranted() {
        // override in subclass
    }

    public void onStoragePermissionDenied() {
        // override in subclass
    }
}
