/*
 * Toggles the dimming overlay on each click. Hiding it expands the view and saves NIGHTMODE as 0
 * in the default shared preferences. Showing it collapses the view and saves nothing.
 */
package app.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;

public class NightModeToggleListener implements View.OnClickListener {
    public final PlayVideoActivity activity;

    public NightModeToggleListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The overlay's own visibility is the toggle state; no separate flag is kept.
        if (activity.overlayView.getVisibility() == View.VISIBLE) {
            PlayVideoActivity.setExpanded(activity, true);
            activity.overlayView.setVisibility(View.GONE);

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            editor.putInt("NIGHTMODE", 0);
            editor.apply();

        } else {
            PlayVideoActivity.setExpanded(activity, false);
            activity.overlayView.setVisibility(View.VISIBLE);

        }
    }
}
