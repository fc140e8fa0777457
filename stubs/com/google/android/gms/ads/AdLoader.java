// Stand-in for the ads SDK's AdLoader: a plain stand-in; every load answers no fill (3) through the ad listener,
// posted on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Hba;

public class AdLoader {

    public final Hba loader;

    public AdLoader(Context context, Hba loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.adListener != null) {
                loader.adListener.a.onAdFailedToLoad(3);
            }
        });
    }
}
