/*
 * Click listener that delegates to StartingActivity.openPlayStoreFrom, passing the activity it was
 * constructed with.
 */
package app.ui.listeners;

import android.view.View;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class StartingActionListener implements View.OnClickListener {

    public final StartingActivity startingActivity;

    public StartingActionListener(StartingActivity startingActivity) {
        this.startingActivity = startingActivity;
    }

    @Override
    public void onClick(View v) {
        StartingActivity.openPlayStoreFrom(startingActivity);
    }
}
