// Stand-in for the ads SDK's UnifiedNativeAd (its text assets) and its loaded listener (OnUnifiedNativeAdLoadedListener).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    // advertiser
    public abstract String getAdvertiser();

    // body
    public abstract String getBody();

    // call to action
    public abstract String getCallToAction();

    // headline
    public abstract String getHeadline();

    // price
    public abstract String getPrice();

    // star rating
    public abstract Double getStarRating();

    // store
    public abstract String getStore();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
