/*
 * Continues the storage request chain that starts with a read request. When both read and write
 * are held, it reports the grant. When write is missing, it requests write with the same callback,
 * so this method runs again.
 */
package app.core;

import android.Manifest;

import app.media.util.AppUtils;
import app.permission.request.PermissionListener;

public class StoragePermissionCallback implements PermissionListener {
    public final BaseVideoActivity activity;

    public StoragePermissionCallback(BaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStoragePermissionChecked() {
        if(AppUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.onStoragePermissionGranted();
        } else if(!AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.storageCallback);
        }
    }
}
