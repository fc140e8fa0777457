// Stand-in for the ads SDK's internal interstitial: a load answers no fill (3) on the main thread; showing does nothing.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class Uba {

    public AdListener listener;

    public void a(Tba request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    // show
    public void show() {
    }
}
