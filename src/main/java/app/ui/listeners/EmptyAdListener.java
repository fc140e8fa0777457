/*
 * Ad listener that ignores load failures; the StartingActivity passed to its constructor is not
 * kept.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

public class EmptyAdListener extends AdListener {

    public EmptyAdListener(StartingActivity startingActivity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
