/*
 * Receives the rename dialog's typed text. A name that fails the availability check shows a toast;
 * otherwise the file is renamed. After a successful rename, the adapter's own video list is passed
 * back to setVideos, or an empty list if that list is null, so it redraws with the item already
 * changed in place. A failed rename gives no feedback.
 */
package app.rename;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import app.adapters.VideoListAdapter;

import app.data.VideoItem;

import welravia.editor.tiktoevideoplayer.R;

import java.util.ArrayList;

public class RenameInputCallback implements MaterialDialog.InputCallback {

    public final RenameDialogFragment dialog;

    public RenameInputCallback(RenameDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Uses the static appContext rather than the MaterialDialog passed in, so that field must
        // still be set when the user confirms.
        if(RenameDialogFragment.validateName(this.dialog, input.toString())){
            if(RenameDialogFragment.renameFile(RenameDialogFragment.appContext, input.toString())){
                VideoListAdapter videoList = RenameDialogFragment.videoList;
                ArrayList<VideoItem> src = videoList.videos;
                // Rebinding the same list is enough, because renameFile has already updated the
                // VideoItem inside it.
                src = src != null ? src : new ArrayList<VideoItem>();
                videoList.setVideos(src);
            }
        } else{
            Context appContext = RenameDialogFragment.appContext;
            Toast.makeText(appContext, appContext.getString(R.string.fileNameExist), Toast.LENGTH_LONG).show();
        }
    }
}
