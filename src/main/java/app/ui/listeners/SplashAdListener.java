package app.ui.listeners;

import c.h.b.b.a.b_2;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.SplashActivity;

public class SplashAdListener extends b_2 {

    public final SplashActivity splashActivity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a() {
        SplashActivity.loadAd(splashActivity);
    }

    @Override
    public void e() {

    }

    @Override
    public void d() {

    }
}
