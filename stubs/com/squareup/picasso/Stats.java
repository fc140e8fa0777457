// Stand-in for Picasso's Stats: its main-looper handler takes the download messages (4: a download of Long
// bytes) that the request handler sends.
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;

public class Stats {

    /**
     * Every message is swallowed; nothing is counted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> true);
}
