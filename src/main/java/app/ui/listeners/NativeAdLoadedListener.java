/*
 * Shows a loaded unified native ad inside StartingActivity. It inflates the ad_unit_admob_med
 * layout as a UnifiedNativeAdView with no parent, then lets
 * StartingActivity.populateNativeAdViewFrom bind the ad's content to that view. Finally it swaps
 * the view into the activity's nativeAdLayout container.
 */
package app.ui.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import welravia.editor.tiktoevideoplayer.R;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final StartingActivity startingActivity;

    public NativeAdLoadedListener(StartingActivity startingActivity) {
        this.startingActivity = startingActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) startingActivity.getLayoutInflater()
                .inflate(R.layout.ad_unit_admob_med, null);
        StartingActivity.populateNativeAdViewFrom(startingActivity,unifiedNativeAd, adView);
        // Clearing the container first means only the newest ad is shown when several loads
        // complete.
        startingActivity.nativeAdLayout.removeAllViews();
        startingActivity.nativeAdLayout.addView(adView);
    }
}
