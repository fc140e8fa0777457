package welravia.editor.tiktoevideoplayer.SplashExit.Extra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import c.h.b.b.a.d_2;
import c.h.b.b.a.i;

import app.ui.listeners.SplashAdListener;

import welravia.editor.tiktoevideoplayer.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class SplashActivity extends AppCompatActivity {
    public i interstitialAd;
    public final Handler handler = new Handler();
    public final Runnable timeoutTask = new SplashTimeoutTask();
    /**
     * Shows only when the interstitial exists and a() is true. Otherwise this does nothing, and
     * navigation goes ahead without an ad.
     */
    public static void showAd(SplashActivity activity) {
        i interstitial = activity.interstitialAd;
        if (interstitial != null &&
                interstitial.a()) {
            interstitial.a.c();
        }
    }
    /**
     * Reads interstitialAd without a null check, so it must run after onCreate assigns it.
     */
    public static void loadAd(SplashActivity activity) {
        i interstitial = activity.interstitialAd;
        d_2 adRequest = new d_2.a_2().a();
        interstitial.a.a(adRequest.a);
    }

    class SplashTimeoutTask implements Runnable {
        public SplashTimeoutTask() {
        }

        @Override
        public void run() {
            Intent intent  = new Intent(SplashActivity.this, StartingActivity.class);
            startActivity(intent);
            SplashActivity.showAd(SplashActivity.this);
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.ad_activity_splash);
        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a(new SplashAdListener(this));
        loadAd(this);
        // A fixed 6000 ms delay. The task runs whether or not the ad has loaded by then, unless the
        // splash is destroyed first.
        handler.postDelayed(timeoutTask, 6000);
        GeometricProgressView progress = (GeometricProgressView) findViewById(R.id.progressView);

    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeoutTask);
        super.onDestroy();
    }


}
