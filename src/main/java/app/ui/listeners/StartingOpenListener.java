/*
 * Click listener that opens StartingActivity from CloseActivity. It uses an intent built on the
 * application context and starts it through the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.CloseActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class StartingOpenListener implements View.OnClickListener {

    public final CloseActivity activity;

    public StartingOpenListener(CloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity.getApplicationContext(),StartingActivity.class);
        activity.startActivity(i);
    }
}
