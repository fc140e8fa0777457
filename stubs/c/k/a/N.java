// Stand-in for Picasso's Stats: counts downloads and their bytes from messages (4: a download of Long bytes)
// sent to its main-looper handler c_4.
package c.k.a;

import android.os.Handler;
import android.os.Looper;

public class N {

    public long totalDownloadSize;
    public int downloadCount;

    public final Handler c_4 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 4) {
            totalDownloadSize += (Long) msg.obj;
            downloadCount++;
        }
        return true;
    });
}
