/*
 * Click listener that opens StartingActivity from the thank-you screen. The intent is built with
 * the application context but started through the activity. Because of that, it joins the
 * activity's task without needing a new-task flag.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.ad_ThankyouActivity;

public class OpenStartingFromThankYouListener implements View.OnClickListener {

    public final ad_ThankyouActivity thankYouActivity;

    public OpenStartingFromThankYouListener(ad_ThankyouActivity thankYouActivity) {
        this.thankYouActivity = thankYouActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(thankYouActivity.getApplicationContext(), StartingActivity.class);
        thankYouActivity.startActivity(i);
    }
}
