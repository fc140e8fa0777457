package welravia.editor.tiktoevideoplayer.SplashExit.Extra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ExitListener;
import app.ui.listeners.OpenStartingFromThankYouListener;
import app.ui.listeners.ThankYouActionListener;

import welravia.editor.tiktoevideoplayer.R;

/**
 * Screen with rate, exit and cancel buttons. Each listener receives this activity.
 */
public class ad_ThankyouActivity extends AppCompatActivity {
    public    ImageView exitButton;
    public    ImageView cancelButton;
    public    ImageView rateButton;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ad_activity_thankyou);
        // Window flags may be changed after setContentView. Only feature requests must come before
        // it, and none is made here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        exitButton = (ImageView)findViewById(R.id.exit_dialog_exit);
        cancelButton = (ImageView)findViewById(R.id.exit_dialog_cancel);
        rateButton = (ImageView)findViewById(R.id.exit_rate);
        rateButton.setOnClickListener(new ThankYouActionListener(this));
        exitButton.setOnClickListener(new ExitListener(this));
        cancelButton.setOnClickListener(new OpenStartingFromThankYouListener(this));
    }
    /**
     * Static entry point so the listeners can open the store for this activity.
     */
    public static void openPlayStoreFrom(ad_ThankyouActivity activity) {
        activity.openPlayStore();
    }
    public final void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ad_ThankyouActivity.this, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }
}
