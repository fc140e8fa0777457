/*
 * Static helpers for runtime permissions, sharing video files and formatting sizes, durations and
 * file names. requestPermission either notifies the listener at once when the permission is
 * already held, or stores a PermissionRequest in pending_Requests and asks the system. The result
 * only reaches the listener when it is passed to onPermissionsResult. That method finds the stored
 * entry by request code, notifies the listener or finishes its activity, removes the entry and
 * rewrites the cached set of granted permissions in shared preferences. The sharing helpers turn
 * video paths into content URIs through VideoPlayerProvider and build send intents that grant read
 * access to the receiving app.
 */
package app.media.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import app.core.StoragePermissionCallback;

import app.data.VideoItem;

import app.permission.request.PermissionListener;
import app.permission.request.PermissionRequest;

import welravia.editor.tiktoevideoplayer.R;
import welravia.editor.tiktoevideoplayer.kxUtil.VideoPlayerProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers. init must run first: updatePermissionsCache and hasPermission throw when
 * appContext is null.
 */
public class AppUtils {
    private final static String TAG = AppUtils.class.getSimpleName();
    /**
     * Requests waiting for a system result. The list is static, so it is shared by every caller,
     * and entries are found only by requestCode.
     */
    public static ArrayList<PermissionRequest> pending_Requests = new ArrayList<>();
    /**
     * Held statically once init runs; the permission helpers call checkSelfPermission on it, which
     * is an API 23 method.
     */
    public static Context appContext;
    public static SharedPreferences sharedPreferences;

    /**
     * When permissionCallback is null nothing happens, not even the system request. A non-null
     * listener must be a StoragePermissionCallback, since both outcomes here and in
     * onPermissionsResult cast it to that type.
     */
    public static void requestPermission(final Activity activity, final String permission, PermissionListener permissionCallback) {
        final ArrayList<String> needAccept = new ArrayList<>();
        needAccept.add(permission);
        String[] permArray = needAccept.toArray(new String[needAccept.size()]);
        if (permissionCallback != null) {
            boolean isEveryPermissionSet = true;
            for(String p : permArray){
                // If the permission is already granted, the listener fires synchronously and
                // nothing is added to pending_Requests.
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    isEveryPermissionSet = false;
                    break;
                }
            }
            if(isEveryPermissionSet) {
                ((StoragePermissionCallback)permissionCallback).onStoragePermissionChecked();
            } else {
                // The request gets a random code from 0 to 32767. Storing it before
                // requestPermissions means the entry is already in the list when the result comes
                // back.
                PermissionRequest permissionRequest = new PermissionRequest(needAccept, permissionCallback);
                pending_Requests.add(permissionRequest);
                activity.requestPermissions(permArray, permissionRequest.requestCode);
            }
        }
    }

    /**
     * Relies on PermissionRequest equality using the request code alone: the probe built from
     * requestCode equals the stored request, so contains and indexOf locate the entry that holds
     * the listener. A code with no pending entry only triggers the cache refresh.
     */
    public static void onPermissionsResult(int requestCode, int[] grantResults){
        PermissionRequest permissionRequest = new PermissionRequest(requestCode);
        if(pending_Requests.contains(permissionRequest)){
            permissionRequest = pending_Requests.get(pending_Requests.indexOf(permissionRequest));
            boolean hasAll = true;
            // An empty grantResults array leaves hasAll true, so the listener is notified as if
            // the permission were granted.
            for(int res : grantResults){
                if(res != PackageManager.PERMISSION_GRANTED){
                    hasAll = false;
                    break;
                }
            }
            if(hasAll){
                ((StoragePermissionCallback)permissionRequest.callback).onStoragePermissionChecked();
            } else {
                // On any denied result, the listener's activity is finished instead of being
                // notified.
                Activity parent = ((StoragePermissionCallback)permissionRequest.callback).activity;
                parent.finish();
            }
            // Removal matches by request code, so each stored request is answered at most once.
            pending_Requests.remove(permissionRequest);
        }
        // Runs for matched and unmatched codes alike, so every call throws when init has not run.
        updatePermissionsCache();
    }

    /**
     * Saves the granted subset of the listed permissions as a string set under
     * "previous_permissions". Needs both appContext and sharedPreferences, which init sets.
     */
    private static void updatePermissionsCache() {
        if(appContext == null){
            throw new RuntimeException("Must call init() earlier");
        }
        ArrayList<String> candidatePermissionsForCheck = new ArrayList<>();
        ArrayList<String> currentlyEnabledPermissions = new ArrayList<>();

        candidatePermissionsForCheck.add(Manifest.permission.ACCESS_FINE_LOCATION);
        candidatePermissionsForCheck.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        candidatePermissionsForCheck.add(Manifest.permission.WRITE_CALENDAR);
        candidatePermissionsForCheck.add(Manifest.permission.READ_CALENDAR);

        candidatePermissionsForCheck.add(Manifest.permission.CAMERA);

        candidatePermissionsForCheck.add(Manifest.permission.WRITE_CONTACTS);
        candidatePermissionsForCheck.add(Manifest.permission.READ_CONTACTS);
        candidatePermissionsForCheck.add(Manifest.permission.GET_ACCOUNTS);

        candidatePermissionsForCheck.add(Manifest.permission.RECORD_AUDIO);

        candidatePermissionsForCheck.add(Manifest.permission.CALL_PHONE);
        candidatePermissionsForCheck.add(Manifest.permission.READ_PHONE_STATE);
        // The SDK checks add READ_CALL_LOG, WRITE_CALL_LOG, BODY_SENSORS and READ_EXTERNAL_STORAGE
        // only at or above the stated API level; every other listed permission is always checked.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            candidatePermissionsForCheck.add(Manifest.permission.READ_CALL_LOG);
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            candidatePermissionsForCheck.add(Manifest.permission.WRITE_CALL_LOG);
        }
        candidatePermissionsForCheck.add(Manifest.permission.ADD_VOICEMAIL);
        candidatePermissionsForCheck.add(Manifest.permission.USE_SIP);
        candidatePermissionsForCheck.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH){
            candidatePermissionsForCheck.add(Manifest.permission.BODY_SENSORS);
        }

        candidatePermissionsForCheck.add(Manifest.permission.SEND_SMS);
        candidatePermissionsForCheck.add(Manifest.permission.READ_SMS);
        candidatePermissionsForCheck.add(Manifest.permission.RECEIVE_SMS);
        candidatePermissionsForCheck.add(Manifest.permission.RECEIVE_WAP_PUSH);
        candidatePermissionsForCheck.add(Manifest.permission.RECEIVE_MMS);

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
            candidatePermissionsForCheck.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        candidatePermissionsForCheck.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        for(String perm : candidatePermissionsForCheck){
            if (appContext.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
                //have it
                currentlyEnabledPermissions.add(perm);
            }
        }
        // putStringSet replaces the stored set, so a permission revoked since the last call drops
        // out of it.
        Set<String> set = new HashSet<String>();
        for(String s : currentlyEnabledPermissions){
            set.add(s);
        }
        sharedPreferences.edit().putStringSet("previous_permissions", set).apply();
    }
    /**
     * Skips items whose file is missing and items whose URI lookup throws
     * IllegalArgumentException. When no URI remains, no chooser is shown.
     */
    public static void shareVideos(Context context, List<VideoItem> videoItems) {
        ArrayList<Uri> uris = new ArrayList<Uri>();

        for(VideoItem videoItem : videoItems){
            File file = new File(videoItem.path);
            if(file.exists()){
                Uri uri = null;
                try{
                    uri = VideoPlayerProvider.getFileUri(context, file);
                } catch (IllegalArgumentException ex){
                    ex.printStackTrace();
                }

                if(uri != null) {
                    uris.add(uri);
                }
            }
        }

        if(uris != null && uris.size() > 0){
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share all video files.");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("file/*");
                context.startActivity(Intent.createChooser(shareIntent, "Share To"));
            }catch (IllegalArgumentException ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty Intent with no action for a null item, a null path, a missing file, or a
     * path the provider rejects. In that last case the error message is also shown in a toast.
     */
    public static Intent createShareIntent(Context context, VideoItem videoItem) {
        if(videoItem == null){
            return new Intent();
        }
        String filename = videoItem.path;
        if(filename == null){
            return new Intent();
        }

        File tmpFile = new File(filename);
        if(!tmpFile.exists()){
            return new Intent();
        }
        final String extension = getFileExtension(videoItem.path);
        Uri uri = null;
        final File file = new File(videoItem.path);
        if(file.exists()){
            try{
                uri = VideoPlayerProvider.getFileUri(context, file);
            } catch (IllegalArgumentException ex){
                ex.printStackTrace();
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                return new Intent();
            }
        }
        String extraText = "";
        if(file.exists()){
            if (extension.equals("Mp4") || extension.equals("mp4") || extension.equals("MP4")) {
                extraText = "video/mp4";
                return new Intent()
                        .setAction(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setType(extraText);
            } else {
                extraText = "file/*";
                return new Intent()
                        .setAction(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setType(extraText);
            }
        }
        return new Intent();
    }


    /**
     * Uses binary units: 1536 gives 1536 / 1024 = 1.50 Kb, and 5242880 gives 5.00 Mb. Anything
     * below one Mb is shown in Kb, so 512 gives 0.50 Kb. From 1024 Gb upward the result is an
     * empty string. DecimalFormat uses the default locale's decimal separator.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if (size < sizeMb)
            return df.format(size / sizeKb) + " Kb";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        return "";
    }

    /**
     * Treats duration as seconds: 3725 gives hr 1, min 2, sec 5. The short format string is chosen
     * when hr is 0, but all three values are always passed; String.format ignores arguments that
     * the format does not reference.
     */
    public static String formatDuration(Context context, long duration) {
        long hr = duration / 3600;
        long min = (duration % 3600) / 60;
        long sec = duration % 60;

        String durationFormat = context.getResources().getString(
                hr == 0 ? R.string.durationformatshort : R.string.durationformatlong);
        return String.format(durationFormat, hr, min, sec);
    }


    /**
     * Sets the preferences that updatePermissionsCache writes to and the context used for
     * permission checks. A later call replaces both.
     */
    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("pl.tajchert.runtimepermissionhelper", Context.MODE_PRIVATE);
        appContext = context;
    }
    /**
     * Checks whether the runtime version is Marshmallow or later.
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * checkSelfPermission is an API 23 method, hence the TargetApi. Throws if init has not run.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermission(String permission) {
        if(appContext == null){
            throw new RuntimeException("Before comparing permissions you need to call kxUtils.init(context)");
        }
        return appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the text after the last dot, so a.b.mp4 gives mp4. A name with no dot comes back
     * whole, and a dot in a directory counts too: /my.dir/clip gives dir/clip. A null filename
     * throws.
     */
    public static String getFileExtension(String filename) {
        String[] split = filename.split("\\.");
        return split[split.length - 1];
    }

    /**
     * Returns the input unchanged when its last slash is at position 0, as in /clip.mp4. Otherwise
     * it returns the text from the last slash onward, slash included: /a/b.mp4 gives /b.mp4.
     */
    public static String getFileName(String videoPath) {
        if (videoPath == null) {
            return "Unknown File";
        }

        int index = videoPath.lastIndexOf("/");
        if (index == 0) {
            return videoPath;
        }

        return videoPath.substring(index);
    }
}
