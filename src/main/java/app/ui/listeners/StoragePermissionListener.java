/*
 * Click listener that shares the app through StartingActivity.shareApp once reading external
 * storage is allowed. On Android 6.0 and later without that permission, it only requests the
 * permission.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class StoragePermissionListener implements View.OnClickListener {

    public final StartingActivity startingActivity;

    public StoragePermissionListener(StartingActivity startingActivity) {
        this.startingActivity = startingActivity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && startingActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (startingActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives later in the activity's permission-result callback with
                // request code 6; this click itself does not share.
                startingActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
            }
        } else {
            // This branch is reached below Android 6.0, where permissions are granted at install,
            // or when the permission is already held.
            StartingActivity.shareApp(startingActivity);
        }
    }
}
