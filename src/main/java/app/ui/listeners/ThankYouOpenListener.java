/*
 * Click listener that opens ad_ThankyouActivity on top of CloseActivity. CloseActivity is not
 * finished, so it remains on the back stack.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.CloseActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.ad_ThankyouActivity;

public class ThankYouOpenListener implements View.OnClickListener {

    public final CloseActivity activity;

    public ThankYouOpenListener(CloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity,ad_ThankyouActivity.class);
        activity.startActivity(i);
    }
}
