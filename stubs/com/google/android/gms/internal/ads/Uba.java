// Stand-in for the ads SDK's internal interstitial: a load answers no fill (3) on the main thread; showing does nothing.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import c.h.b.b.a.b_2;

public class Uba {

    public b_2 listener;

    public void a(Tba request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }

    // show
    public void c() {
    }
}
