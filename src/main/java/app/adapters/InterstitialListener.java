/*
 * Reacts to interstitial ad events by calling back into the adapter that owns it; load and open
 * events do nothing.
 */
package app.adapters;

import com.google.android.gms.ads.AdListener;

public class InterstitialListener extends AdListener {
    @Override
    public void onAdClosed() {
        // Each close calls the owner's loadAd.
        owner.loadAd();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    public InterstitialListener(FolderListAdapter adapter) {
        super();
        this.owner = adapter;
    }

    /**
     * Set once by the constructor and never reassigned.
     */
    public final FolderListAdapter owner;
}
