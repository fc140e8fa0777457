/*
 * Ad listener for SplashActivity that hands control back to SplashActivity.loadAd every time an ad
 * is closed. Open and load events do nothing.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.SplashActivity;

public class SplashAdListener extends AdListener {

    public final SplashActivity splashActivity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdClosed() {
        SplashActivity.loadAd(splashActivity);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }
}
