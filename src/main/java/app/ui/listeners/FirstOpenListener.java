/*
 * Click listener that launches FirstActivity from StartingActivity. StartingActivity is not
 * finished, so it stays on the back stack beneath the new screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import welravia.editor.tiktoevideoplayer.FirstActivity;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class FirstOpenListener implements View.OnClickListener {

    public final StartingActivity startingActivity;

    public FirstOpenListener(StartingActivity startingActivity) {
        this.startingActivity = startingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(startingActivity, FirstActivity.class);
        startingActivity.startActivity(i);
    }
}
