/*
 * Click listener that finishes the thank-you activity and then every activity beneath it that
 * shares its task affinity.
 */
package app.ui.listeners;

import android.view.View;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.ad_ThankyouActivity;

public class ExitListener implements View.OnClickListener {

    public final ad_ThankyouActivity thankYouActivity;

    public ExitListener(ad_ThankyouActivity thankYouActivity) {
        this.thankYouActivity = thankYouActivity;
    }

    @Override
    public void onClick(View v) {
        thankYouActivity.finish();
        thankYouActivity.finishAffinity();
    }
}
