/*
 * Click listener that delegates to ad_ThankyouActivity.openPlayStoreFrom, passing the thank-you
 * activity it was constructed with.
 */
package app.ui.listeners;

import android.view.View;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.ad_ThankyouActivity;

public class ThankYouActionListener implements View.OnClickListener {

    public final ad_ThankyouActivity thankYouActivity;

    public ThankYouActionListener(ad_ThankyouActivity thankYouActivity) {
        this.thankYouActivity = thankYouActivity;
    }

    @Override
    public void onClick(View v) {
        ad_ThankyouActivity.openPlayStoreFrom(thankYouActivity);
    }
}
