/*
 * Checks that the share intent from AppUtils.createShareIntent carries a content URI under the
 * app's provider authority, and that the app's ContentResolver can open that URI and read back the
 * exact bytes written to external storage.
 */
package welravia.editor.tiktoevideoplayer;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.data.VideoItem;
import app.media.util.AppUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ProviderTest {
    Application app = RuntimeEnvironment.getApplication();

    // a video shared the way the app shares it is read back by the receiving app through the manifest's authority
    @Test
    public void servesSharedVideo() throws Exception {
        // The space in the name checks that the URI round trip keeps a file name that needs
        // encoding.
        File file = new File(Environment.getExternalStorageDirectory(), "clip one.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {7, 8, 9});
        }
        VideoItem video = new VideoItem();
        video.path = file.getPath();
        Uri uri = AppUtils.createShareIntent(app, video).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("welravia.editor.tiktoevideoplayer.provider", uri.getAuthority());
        // The bytes are read through the resolver rather than from the file, which shows the
        // provider maps the URI back to the same file.
        assertArrayEquals(new byte[] {7, 8, 9}, app.getContentResolver().openInputStream(uri).readAllBytes());
    }
}
