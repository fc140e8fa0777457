// Stand-in for the ads SDK's wrapper of a native-ad loaded listener (plumbing: no ad fills here, so it is never told).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class mb {

    public mb(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
