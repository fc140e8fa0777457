/*
 * Rename dialog for a single video. Callers set the static fields appContext, videoList and
 * selectedVideo before showing it: onCreateDialog builds its MaterialDialog on appContext, and
 * both name checks and renaming read selectedVideo. Typed input goes to RenameInputCallback. That
 * callback first calls validateName, which rejects a name already used in the current folder with
 * the same extension, then calls renameFile, and on success refreshes videoList.
 */
package app.rename;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import c.h.b.c.k.C;

import app.core.PlaybackController;
import app.adapters.VideoListAdapter;
import app.folder.FolderInfo;
import app.data.VideoItem;
import app.media.util.AppUtils;

import welravia.editor.tiktoevideoplayer.R;

import java.io.File;

public class RenameDialogFragment extends DialogFragment {
    public static Context appContext;
    public static VideoListAdapter videoList;
    public static VideoItem selectedVideo;

    /**
     * Static bridge so RenameInputCallback can reach the instance check isNameAvailable.
     */
    public static boolean validateName(RenameDialogFragment renameDialogFragment, String inName) {
        return renameDialogFragment.isNameAvailable(inName);
    }

    /**
     * Keeps the old extension and the same directory: renaming /v/a.mp4 to b targets /v/b.mp4.
     * Only a true result from C.a leads to the MediaStore update and the changes to selectedVideo.
     * Any exception is printed and swallowed, and the result reached so far is returned.
     */
    public static boolean renameFile(Context context, String inName) {
        boolean result = false;

        Uri uri = MediaStore.Files.getContentUri("external");
        try{
            final File oldFile = new File(selectedVideo.path);
            if(oldFile.exists()){
                final File newFile = new File(oldFile.getParentFile(), inName + "." + AppUtils.getFileExtension(selectedVideo.path));
                result = C.a(context, oldFile, newFile);
                if (result)
                {
                    // The old path's row is deleted from MediaStore by its DATA column, and the
                    // new path is scanned so the media database lists the file under its new name.
                    context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] {oldFile.getPath()});

                    final String[] paths = new String[] { newFile.getAbsolutePath() };
                    MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
                    // The change is made in place on the shared VideoItem, so any list holding it
                    // already sees the new name and path.
                    selectedVideo.name = selectedVideo.title = inName;
                    selectedVideo.path = newFile.getAbsolutePath();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false when there is no selected video, or no data source or video list. It also
     * returns false when an item has the same name and an identical extension, compared
     * case-sensitively. For example, name clip is taken if clip.mp4 exists, but not if the only
     * match is clip.MP4.
     */
    public final boolean isNameAvailable(String inName) {
        if(selectedVideo == null){
            return false;
        }

        final String extension = AppUtils.getFileExtension(selectedVideo.path);
        final FolderInfo folderInfo = PlaybackController.instance.dataSource;
        if(folderInfo != null && folderInfo.videos != null){
            for(VideoItem item : folderInfo.videos){
                if(inName.equals(item.name)){
                    final String itemExtension = AppUtils.getFileExtension(item.path);
                    if(extension.equals(itemExtension)){
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(appContext);
        materialDialog.positiveText = getString(R.string.action_rename);
        materialDialog.negativeText = getString(R.string.confirm_cancel);
        materialDialog.title = getString(R.string.action_rename);

        // set up the name input
        String hint = getString(R.string.enter_new_name);
        RenameInputCallback callback = new RenameInputCallback(this);
        // The builder was just created with no custom view set, so this guard only matters if the
        // builder ever carries one.
        if (materialDialog.customView != null) {
            throw new IllegalStateException("You cannot set content() when you're using a custom view.");
        }
        materialDialog.inputCallback = callback;
        materialDialog.inputHint = hint;
        materialDialog.inputPrefill = "";
        // With empty input disallowed and an empty prefill, the dialog opens with no accepted
        // text.
        materialDialog.inputAllowEmpty = false;
        return new MaterialDialog(materialDialog);
    }
}
