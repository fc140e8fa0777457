package welravia.editor.tiktoevideoplayer.SplashExit.Extra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.listeners.SplashAdListener;

import welravia.editor.tiktoevideoplayer.R;

public class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public final Handler handler = new Handler();
    public final Runnable timeoutTask = new SplashTimeoutTask();
    /**
     * Shows only when the interstitial exists and isLoaded() is true. Otherwise this does nothing, and
     * navigation goes ahead without an ad.
     */
    public static void showAd(SplashActivity activity) {
        InterstitialAd interstitial = activity.interstitialAd;
        if (interstitial != null &&
                interstitial.isLoaded()) {
            interstitial.internalAd.show();
        }
    }
    /**
     * Reads interstitialAd without a null check, so it must run after onCreate assigns it.
     */
    public static void loadAd(SplashActivity activity) {
        InterstitialAd interstitial = activity.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.internalAd.a(adRequest.internalRequest);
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_splash);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new SplashAdListener(this));
        loadAd(this);
        // A fixed 6000 ms delay. The task runs whether or not the ad has loaded by then, unless the
        // splash is destroyed first.
        handler.postDelayed(timeoutTask, 6000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeoutTask);
        super.onDestroy();
    }


}
