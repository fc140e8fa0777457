/*
 * Brightness seek bar listener. User-driven changes reset the interaction timer and pass the raw
 * progress to setBrightness; changes made from code are ignored.
 */
package app.core;

import android.widget.SeekBar;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayVideoActivity activity;

    public SeekBarListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {

            PlayVideoActivity.touchInteraction(activity);
            PlayVideoActivity.setBrightness(activity, progress);

        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
