package welravia.editor.tiktoevideoplayer.kxUtil;

import android.content.Context;
import android.net.Uri;

import b.h.b.b_2;

import java.io.File;

/**
 * The app's file provider; its authority is the package name plus ".provider".
 */
public class VideoPlayerProvider extends b_2 {

    /**
     * Throws IllegalArgumentException for a file outside the provider's roots.
     */
    public static Uri getFileUri(Context context, File file) {
        return b_2.a(context, context.getPackageName() + ".provider", file);
    }
}
