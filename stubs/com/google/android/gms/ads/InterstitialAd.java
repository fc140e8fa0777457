// Stand-in for the ads SDK's InterstitialAd: a plain stand-in; loads answer no fill, it never reports loaded.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.Uba;

public class InterstitialAd {

    public final Uba internalAd = new Uba();

    public InterstitialAd(Context context) {
    }

    // no ad fills here, whatever the unit
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        internalAd.listener = listener;
    }

    // loaded
    public boolean isLoaded() {
        return false;
    }
}
