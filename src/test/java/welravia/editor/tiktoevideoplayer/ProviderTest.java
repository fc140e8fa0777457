package welravia.editor.tiktoevideoplayer;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import welravia.editor.tiktoevideoplayer.kxUtil.VideoPlayerProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(AppTestRunner.class)
public class ProviderTest {
    Application app = RuntimeEnvironment.getApplication();

    // job 21: a file of the app becomes a content URI that a receiving app reads through the ContentResolver
    @Test
    public void servesFileToReceivingApp() throws Exception {
        File file = new File(app.getExternalCacheDir(), "clip one.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {7, 8, 9});
        }
        Robolectric.setupContentProvider(VideoPlayerProvider.class, "welravia.editor.tiktoevideoplayer.provider");
        Uri uri = VideoPlayerProvider.getFileUri(app, file);
        assertEquals("content://welravia.editor.tiktoevideoplayer.provider/external_cache/clip%20one.mp4", uri.toString());
        assertEquals("video/mp4", app.getContentResolver().getType(uri));
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertArrayEquals(new byte[] {7, 8, 9}, in.readAllBytes());
    }

    // job 21 rule: a file outside the provider's roots gets no URI
    @Test
    public void refusesFileOutsideRoots() {
        assertThrows(IllegalArgumentException.class, () -> VideoPlayerProvider.getFileUri(app, new File("/proc/version")));
    }
}
