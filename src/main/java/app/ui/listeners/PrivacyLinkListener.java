/*
 * Click listener that opens AppConfig.currentLink as a browsable VIEW intent from StartingActivity
 * and shows a toast when no installed app can handle it.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.splash.list.AppConfig;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class PrivacyLinkListener implements View.OnClickListener {

    public final StartingActivity startingActivity;

    public PrivacyLinkListener(StartingActivity startingActivity) {
        this.startingActivity = startingActivity;
    }

    @Override
    public void onClick(View v) {
        // currentLink is filled from the reply's privacy_link field by StartingAppListCallback, so
        // a click before that reply arrives uses whatever value it held before.
        Uri uri = Uri.parse(AppConfig.currentLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            startingActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, which is raised when no app resolves the
            // intent.
            Toast.makeText(startingActivity, "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
    }
}
