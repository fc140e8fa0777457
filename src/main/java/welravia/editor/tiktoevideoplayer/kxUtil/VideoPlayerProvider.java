/*
 * Turns a local File into a content URI through androidx FileProvider, with an authority built at
 * runtime from the package name.
 */
package welravia.editor.tiktoevideoplayer.kxUtil;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's file provider; its authority is the package name plus ".provider".
 */
public class VideoPlayerProvider extends FileProvider {

    /**
     * Throws IllegalArgumentException for a file outside the provider's roots.
     */
    public static Uri getFileUri(Context context, File file) {
        // The authority string must match the one the provider is declared with, or no URI is
        // produced.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
