/*
 * Volume seek bar listener. Only user drags set the volume to the bar's progress and count as
 * interaction, so progress set from code leaves the volume alone.
 */
package app.core;

import android.widget.SeekBar;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;

public class ScrubListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayVideoActivity activity;

    public ScrubListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.setVolume(progress);
            PlayVideoActivity.touchInteraction(activity);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
